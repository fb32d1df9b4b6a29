/*
 * Stops TextToVoiceActivity's speech and shows the speak button again in place of the stop button;
 * isSpeaking is left unchanged here.
 */
package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity;

public final class TextToVoiceStopListener implements View.OnClickListener {

    public final TextToVoiceActivity activity;

    public TextToVoiceStopListener(TextToVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tts.stop();
        activity.stopSpeakButton.setVisibility(View.GONE);
        activity.speakButton.setVisibility(View.VISIBLE);
    }
}
