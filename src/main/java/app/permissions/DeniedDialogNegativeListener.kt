/*
 * Dismisses the dialog when its button is pressed, with nothing else done.
 */
package app.permissions

import android.content.DialogInterface

/**
 * "Cancel" on the permissions-denied dialog.
 */
class DeniedDialogNegativeListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
