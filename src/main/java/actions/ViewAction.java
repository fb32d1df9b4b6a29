/*
 * Click listener for a main-screen tile. It keeps the screen and a kind code, and a tap starts
 * CreationActivity only when the kind is 4.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.CreationActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

/**
 * Main-screen tile; kind 4 opens the saved creations.
 */
public final class ViewAction implements View.OnClickListener {
    /**
     * The screen is both the Context for the Intent and the caller that starts it.
     */
    public final MainActivity activity;
    public final int kind;

    public ViewAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 4 falls through, so the tap does nothing.
        if (kind == 4) {
            activity.startActivity(new Intent(activity, CreationActivity.class));
        }
    }
}
