/*
 * Handles clicks on the creations screen according to the kind fixed at construction. Only kind 3
 * acts, by sending the activity back through goBack.
 */
package handlers;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.CreationActivity;

/**
 * Clicks on the creations screen; kind 3 is the back arrow.
 */
public final class CreationClickListener implements View.OnClickListener {
    public final CreationActivity activity;
    public final int kind;

    public CreationClickListener(CreationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind does nothing on click.
        if (kind == 3) {
            activity.goBack();
        }
    }
}
