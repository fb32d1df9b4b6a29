package permission;

import android.os.Build;

import java.util.ArrayList;

/**
 * The storage permissions the audio screens need on this API level.
 */
public final class PermissionList {

    public static ArrayList<String> basePermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add("android.permission.READ_MEDIA_AUDIO");
        } else {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT <= 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        return permissions;
    }
}
