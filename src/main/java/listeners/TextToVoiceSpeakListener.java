/*
 * Speaks the typed text aloud. After a non-empty check it hides the keyboard, swaps the speak
 * button for the stop button, and starts speech and a TtsStatusPoller thread.
 */
package listeners;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.TtsStatusPoller;

public final class TextToVoiceSpeakListener implements View.OnClickListener {

    public final TextToVoiceActivity activity;

    public TextToVoiceSpeakListener(TextToVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only zero length is rejected here, so whitespace-only text goes on to the engine.
        if (activity.inputText.getText().length() == 0) {
            Toast.makeText(activity, activity.getString(R.string.please_enter_text), Toast.LENGTH_SHORT).show();
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        // With no engine, nothing follows the keyboard hiding and the buttons stay unchanged.
        TextToSpeech tts = activity.tts;
        if (tts != null) {
            tts.stop();
            activity.stopSpeakButton.setVisibility(View.VISIBLE);
            activity.speakButton.setVisibility(View.GONE);
            // QUEUE_FLUSH drops anything queued, so each click replaces earlier speech.
            activity.tts.speak(activity.inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
            activity.isSpeaking = true;
            // Each click starts a fresh poller thread, after isSpeaking is set to true.
            new Thread(new TtsStatusPoller(activity)).start();
        }
    }
}
