/*
 * Shows a denied-permission dialog only when called with permissionsDenied set, and otherwise does
 * nothing. The text comes from the MainActivity in owner.target. The positive button gets a
 * DeniedDialogPositiveListener for that activity, and the negative button gets a
 * DeniedDialogNegativeListener.
 */
package app.permissions

import androidx.appcompat.app.AlertDialog
import permission.ResultAction
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity
import com.gallanex.voiceeffects.funnyvoice.R
import com.zipoapps.permissions.MultiplePermissionsRequester

class PermissionResultDialogLambda(
    val owner: ResultAction
) : (MultiplePermissionsRequester, Map<String, Boolean>, Boolean) -> Any {

    override fun invoke(
        multiplePermissionsRequester: MultiplePermissionsRequester,
        result: Map<String, Boolean>,
        permissionsDenied: Boolean
    ): Any {
        // ListenerAdapter passes !d here, so the dialog appears only when the requester's d flag
        // was false. The result map is never read.
        if (permissionsDenied) {
            val activity = owner.target as MainActivity
            val title = activity.getString(R.string.perm_dialog_title)
            val message = activity.getString(R.string.perm_denied_message)
            val positiveButtonText = activity.getString(R.string.perm_open_settings)
            val negativeButtonText = activity.getString(R.string.perm_denied_cancel)
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, DeniedDialogPositiveListener(activity))
                .setNegativeButton(negativeButtonText, DeniedDialogNegativeListener())
                .create()
                .show()
        }
        // Unit is returned on both paths.
        return Unit
    }
}
