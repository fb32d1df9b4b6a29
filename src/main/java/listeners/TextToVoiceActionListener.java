/*
 * Forwards any click to TextToVoiceActivity.onBackButtonClick, so this control shares the
 * activity's back handling.
 */
package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity;

public final class TextToVoiceActionListener implements View.OnClickListener {

    public final TextToVoiceActivity activity;

    public TextToVoiceActionListener(TextToVoiceActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        this.activity.onBackButtonClick();
    }
}
