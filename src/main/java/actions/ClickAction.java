/*
 * Click listener for a main-screen tile. It keeps the screen and a kind code, and a tap starts
 * TextToVoiceActivity only when the kind is 1.
 */
package actions;

import android.content.Intent;
import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity;

/**
 * Main-screen tile; kind 1 opens text to voice.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * The screen is both the Context for the Intent and the caller that starts it.
     */
    public final MainActivity activity;
    public final int kind;

    public ClickAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 falls through, so the tap does nothing.
        if (kind == 1) {
            activity.startActivity(new Intent(activity, TextToVoiceActivity.class));
        }
    }
}
