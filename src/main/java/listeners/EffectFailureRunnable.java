/*
 * Ends EffectActivity after a failure: while the activity is alive, it dismisses the loading
 * dialog, shows the given string resource as a short toast and finishes the activity.
 */
package listeners;

import android.app.Dialog;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;

public final class EffectFailureRunnable implements Runnable {
    public final EffectActivity activity;
    public final int messageRes;
    public EffectFailureRunnable(EffectActivity activity, int messageRes) {
        this.activity = activity;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        // Once the activity is finishing or destroyed, the runnable does nothing, so a late post
        // touches no views.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Dialog dialog = activity.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
