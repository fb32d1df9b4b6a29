/*
 * On any button click, calls the requester's i() and then dismisses the dialog; which button was
 * pressed is ignored.
 */
package app.permissions

import android.content.DialogInterface
import com.zipoapps.permissions.MultiplePermissionsRequester

class PermissionDialogClickListener(
    val requester: MultiplePermissionsRequester
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        requester.i()
        dialog.dismiss()
    }
}
