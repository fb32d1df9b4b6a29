/*
 * Tests TextToVoiceActivity under Robolectric by clicking its buttons and then checking three
 * things: what the shadowed TextToSpeech engine received, which toasts appeared, and which
 * activity was started. Each test gets a fresh, fully started activity from setUp, together with
 * the shadow of its tts engine. Clicks go through click(), which drains the main looper so posted
 * work has run before the assertions read any state.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import com.gallanex.voiceeffects.funnyvoice.R;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToVoiceActivityTest {
    private ActivityController<TextToVoiceActivity> controller;
    private TextToVoiceActivity activity;
    private ShadowTextToSpeech tts;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views and engine are
        // ready before any test touches them.
        controller = Robolectric.buildActivity(TextToVoiceActivity.class).setup();
        activity = controller.get();
        // Later assertions read the spoken text, the synthesized file, and the stop and shutdown
        // flags from this shadow.
        tts = shadowOf(activity.tts);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Handlers posted by the click handler run only when the main looper is idled, so without
        // this the assertions could see the state from before the click.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void speakSpeaksTheTextAndStopResetsTheButtons() {
        activity.inputText.setText("Hello there");
        click(R.id.speak_button);
        assertEquals("Hello there", tts.getLastSpokenText());
        // After speaking, only the stop button is expected to show; stopping swaps the two buttons
        // back.
        assertEquals(View.VISIBLE, activity.stopSpeakButton.getVisibility());
        assertEquals(View.GONE, activity.speakButton.getVisibility());
        click(R.id.stop_speak_button);
        assertTrue(tts.isStopped());
        assertEquals(View.GONE, activity.stopSpeakButton.getVisibility());
        assertEquals(View.VISIBLE, activity.speakButton.getVisibility());
        // The clear button is expected to finish the activity.
        click(R.id.clear_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextIsRefusedWithAMessage() {
        // The input is left empty here, so speaking must be refused before the engine is reached.
        click(R.id.speak_button);
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertNull(tts.getLastSpokenText());
    }

    @Test
    public void saveSynthesizesToDownloadTextToVoiceAndOpensEffects() {
        activity.inputText.setText("Save me");
        tts.simulateSynthesizeToFileResult(0); // the engine reports success when done
        click(R.id.save_text_button);
        File file = tts.getLastSynthesizeToFile();
        assertEquals("Save me", tts.getLastSynthesizeToFileText());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Text To Voice"),
                file.getParentFile());
        // The name is "Text To Voice" followed by a date and time, with hyphens in place of
        // colons, ending in .wav.
        assertTrue(file.getName().matches("Text To Voice \\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.wav"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), started.getComponent().getClassName());
        // The effects screen receives the saved file's path under the KEY_PATH_AUDIO extra.
        assertEquals(file.getPath(), started.getStringExtra("KEY_PATH_AUDIO"));
    }

    @Test
    public void aSaveErrorFromTheEngineThreadIsShownAndClosingShutsTheEngineDown() throws Exception {
        Throwable[] crash = {null};
        // onError is called from a thread other than the main one, as a real engine would call it;
        // any exception thrown there, such as touching views off the main thread, lands in crash
        // instead of passing silently.
        Thread engine = new Thread(() -> activity.progressListener.onError(activity.utteranceId));
        engine.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        engine.start();
        engine.join();
        // The error toast is posted to the main looper, so it only appears once the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        assertNull(crash[0]);
        assertEquals("Failed to generate the audio file", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        assertTrue(tts.isShutdown());
    }

    @Test
    public void textPastTheLimitIsCutWithAMessage() {
        // Builds 1000 'a' characters by replacing the NUL characters of a fresh char array; the
        // field is expected to keep only 700 of them.
        activity.inputText.setText(new String(new char[1000]).replace('\0', 'a'));
        assertEquals(700, activity.inputText.length());
        assertEquals("Text is limited to 700 characters", ShadowToast.getTextOfLatestToast());
    }
}
