/*
 * Builds the runtime storage permissions the audio screens request, chosen by API level.
 */
package permission;

import android.os.Build;

import java.util.ArrayList;

/**
 * The storage permissions the audio screens need on this API level.
 */
public final class PermissionList {

    public static ArrayList<String> basePermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        // API 33 and above gets READ_MEDIA_AUDIO alone. Below that, READ_EXTERNAL_STORAGE is
        // added, plus WRITE_EXTERNAL_STORAGE on API 29 and below. For example, API 30 gets only
        // the read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_AUDIO");
        } else {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        return permissions;
    }
}
