/*
 * Shows the permission rationale dialog. The title, message and button text come from string
 * resources of the MainActivity held in owner.first. The dialog has only a positive button and
 * returns Unit once it is shown.
 */
package app.permissions

import androidx.appcompat.app.AlertDialog
import permission.RationaleAction
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity
import com.gallanex.voiceeffects.funnyvoice.R
import com.zipoapps.permissions.MultiplePermissionsRequester

class PermissionRationaleDialogLambda(
    val owner: RationaleAction
) : (MultiplePermissionsRequester, List<Any?>) -> Any {

    override fun invoke(
        multiplePermissionsRequester: MultiplePermissionsRequester,
        permissions: List<Any?>
    ): Any {
        val activity = owner.first as MainActivity
        val title = activity.getString(R.string.perm_dialog_title)
        val message = activity.getString(R.string.perm_rationale_message)
        val positiveButtonText = activity.getString(R.string.perm_rationale_ok)
        // The button's listener wraps owner.second, not the requester passed in, so the incoming
        // requester and permission list are never used.
        val permissionRequester = owner.second as MultiplePermissionsRequester
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, PermissionDialogClickListener(permissionRequester))
            .create()
            .show()
        return Unit
    }
}
