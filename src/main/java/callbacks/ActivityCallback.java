/*
 * Permission callback that keeps the screen and a kind code. When invoked, it starts
 * RecordActivity only for kind 8.
 */
package callbacks;

import android.content.Intent;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;

/**
 * Runs once the permission gate lets it through; kind 8 opens the recorder.
 */
public final class ActivityCallback implements MainActivity.PermissionCallback {
    public final MainActivity activity;
    public final int kind;

    public ActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        // Any other kind does nothing when invoked.
        if (kind == 8) {
            activity.startActivity(new Intent(activity, RecordActivity.class));
        }
    }
}
