package app.permissions

import androidx.appcompat.app.AlertDialog
import callbacks.ActivityLambda
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity
import com.zipoapps.permissions.MultiplePermissionsRequester

class PermissionResultDialogLambda(
    val owner: ActivityLambda
) : (MultiplePermissionsRequester, Map<String, Boolean>, Boolean) -> Any {

    override fun invoke(
        multiplePermissionsRequester: MultiplePermissionsRequester,
        result: Map<String, Boolean>,
        permissionsDenied: Boolean
    ): Any {
        // The caller passes the requester's d flag negated, so the dialog appears only when d was
        // false. When d is true nothing is shown and Unit is still returned.
        if (permissionsDenied) {
            // owner.target must be a MainActivity. The title and button labels come from its
            // resources.
            val activity = owner.target as MainActivity
            val title = activity.getString(2131886256)
            val message = activity.getString(2131886453)
            val positiveButtonText = activity.getString(2131886436)
            val negativeButtonText = activity.getString(2131886219)
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, DeniedDialogPositiveListener(activity))
                .setNegativeButton(negativeButtonText, DeniedDialogNegativeListener())
                .create()
                .show()
        }
        return Unit
    }
}
