/*
 * Dialog button listener that opens this app's system details page in Settings, then dismisses the
 * dialog.
 */
package app.permissions

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity

/**
 * "Open settings" on the permissions-denied dialog: shows this app's settings page.
 */
class DeniedDialogPositiveListener(
    val activity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Uri.fromParts builds a "package:" URI from this app's package name, which the
        // details-settings action needs.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
        dialog.dismiss()
    }
}
