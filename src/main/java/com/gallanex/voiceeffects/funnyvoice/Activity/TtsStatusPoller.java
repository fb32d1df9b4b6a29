package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.speech.tts.TextToSpeech;

/**
 * Checks every 500 ms while isSpeaking is set. Once the engine stops speaking, it resets the
 * buttons on the UI thread.
 */
public final class TtsStatusPoller implements Runnable {

    public final TextToVoiceActivity activity;

    public TtsStatusPoller(TextToVoiceActivity textToVoiceActivity) {
        this.activity = textToVoiceActivity;
    }

    @Override
    public final void run() {
        while (true) {
            TextToVoiceActivity textToVoiceActivity = activity;
            // The flag is cleared only by the runnable posted below. The loop can therefore post
            // more than once before the UI thread runs it.
            if (!textToVoiceActivity.isSpeaking) {
                return;
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            TextToSpeech textToSpeech = textToVoiceActivity.tts;
            if (textToSpeech != null && !textToSpeech.isSpeaking()) {
                textToVoiceActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // 8 is View.GONE and 0 is View.VISIBLE.
                        activity.stopSpeakButton.setVisibility(8);
                        activity.speakButton.setVisibility(0);
                        activity.isSpeaking = false;
                    }
                });
            }
        }
    }
}
