package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import timber.log.Timber

/**
 * Utility class for handling runtime permissions.
 */
object PermissionUtils {

    /**
     * Checks if a rationale should be shown for any of the specified permissions.
     *
     * @param activity The activity to check permissions for.
     * @param permissions An array of permissions to check.
     * @return `true` if a rationale should be shown for at least one permission, `false` otherwise.
     */
    @JvmStatic
    fun shouldShowAnyRationale(activity: Activity, permissions: Array<String>) =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    /**
     * Checks if the specified permission is granted.
     *
     * @param context The context.
     * @param permission The permission to check.
     * @return `true` if the permission is granted, `false` otherwise.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        // Only this permission gets the SDK checks. Every other permission goes straight to
        // checkSelfPermission.
        if (permission == "android.permission.WRITE_EXTERNAL_STORAGE") {
            // Treated as granted above API 29, and on API 29 without legacy external storage.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // A warning is logged and true is returned without asking the system.
                Timber.w("Do not request WRITE_EXTERNAL_STORAGE on Android ${Build.VERSION.SDK_INT}")
                return true
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                return true
            }
        }

        // The result is true only when the system reports PERMISSION_GRANTED for this context.
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
