/*
 * Watches spoken output from a background thread and puts the buttons back once the engine falls
 * silent. Every 500 ms it checks the engine. When the engine is no longer speaking, it posts a UI
 * task that swaps the stop button for the speak button and clears isSpeaking. The loop ends on the
 * first check after that task has cleared the flag.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class TtsStatusPoller implements Runnable {

    public final TextToVoiceActivity activity;

    public TtsStatusPoller(TextToVoiceActivity textToVoiceActivity) {
        this.activity = textToVoiceActivity;
    }

    @Override
    public final void run() {
        while (true) {
            if (!activity.isSpeaking) {
                return;
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            TextToSpeech textToSpeech = activity.tts;
            if (textToSpeech != null && !textToSpeech.isSpeaking()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        activity.stopSpeakButton.setVisibility(View.GONE);
                        activity.speakButton.setVisibility(View.VISIBLE);
                        activity.isSpeaking = false;
                    }
                });
            }
        }
    }
}
