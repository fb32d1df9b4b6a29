/*
 * Robolectric tests for the effect screen, which loads an audio file into the engine's sample
 * manager, lists eleven voice presets, plays one while moving a seek bar, and renders one to a WAV
 * in Music/Voice Changer. Tests write a short synthetic WAV with wav and launch the screen with
 * its path under KEY_PATH_AUDIO. They wait through until because loading, playback and saving
 * finish off the test thread. read loads a WAV back through the engine so that lengths and sample
 * values can be compared. The controller is kept in a field so that tearDown destroys the screen
 * after each test.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.SeekBar;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.EffectObject;
import com.gallanex.voiceeffects.funnyvoice.R;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.BooleanSupplier;
import nl.ralnoza.mwengine.core.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EffectActivityTest.Scan.class)
public class EffectActivityTest {
    /** The device's media scanner answers every scan. */
    @Implements(MediaScannerConnection.class)
    public static class Scan {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // Reports each scanned path back with a null URI, so code waiting on the scan callback
            // goes on inside the test.
            l.onScanCompleted(paths[0], null);
        }
    }

    ActivityController<EffectActivity> controller;
    EffectActivity a;

    @After
    public void tearDown() {
        // controller is set only by launch, so a test that never launched skips teardown.
        if (controller != null) controller.pause().stop().destroy();
    }

    static void until(BooleanSupplier c) throws Exception {
        // Polls up to 400 times with 10 ms sleeps, about four seconds, idling the main looper each
        // round so posted callbacks run. It fails if the condition is still false at the end.
        for (int i = 0; i < 400 && !c.getAsBoolean(); i++) { Thread.sleep(10); shadowMainLooper().idle(); }
        assertTrue(c.getAsBoolean());
    }

    /** A 8 kHz mono 16-bit WAV of n samples rising from 0. */
    static String wav(int n) throws Exception {
        File f = File.createTempFile("clip", ".wav");
        // Standard 44-byte PCM header: RIFF size 36 plus data, a 16-byte fmt chunk of format 1,
        // one channel, 8000 Hz, byte rate 16000, block align 2, 16 bits, then data size 2n.
        // Example: wav(4000) is 8044 bytes and lasts 0.5 s.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        // Sample i holds i*8. With n at most 4000 the peak is 31992, which stays inside the short
        // range.
        for (int i = 0; i < n; i++) b.putShort((short) (i * 8));
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(b.array()); }
        return f.getPath();
    }

    EffectActivity launch(String path) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class);
        // A null path leaves the extra out entirely, which the error test uses for the
        // missing-parameter case.
        if (path != null) i.putExtra("KEY_PATH_AUDIO", path);
        controller = Robolectric.buildActivity(EffectActivity.class, i).setup();
        a = controller.get();
        return a;
    }

    void ready() throws Exception {
        // Ready means the sample event and the preset adapter both exist and the loading dialog
        // has closed.
        until(() -> a.sampleEvent != null && a.effectAdapter != null && !a.loadingDialog.isShowing());
    }

    void click(int row, int id) {
        // Takes the row view straight from the adapter's getView, with no recycled view, and
        // clicks its child with the given id.
        a.effectAdapter.getView(row, null, a.listView).findViewById(id).performClick();
    }

    static float[] read(String path) {
        // Loads the file as the sample named "read" and returns that sample's float data.
        assertTrue(JavaUtilities.createSampleFromFile("read", path));
        return SampleManager.getSample("read").samples;
    }

    @Test
    public void listsEveryPreset() throws Exception {
        launch(wav(4000));
        ready();
        assertEquals(11, a.listView.getAdapter().getCount());
        assertEquals("Chipmunk", a.effectAdapter.getItem(1).getName());
    }

    @Test
    public void playMovesSeekBarSeeksAndStopsAtEnd() throws Exception {
        launch(wav(4000)); // half a second
        ready();
        click(0, R.id.effect_play);
        SeekBar bar = a.seekBar;
        until(() -> bar.getProgress() > 100);
        assertTrue(a.isPlaying && a.effectObjects.get(0).isPlaying());
        bar.setProgress(800);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Progress reaching 800 or more after the stop-tracking call shows that playback went on
        // from the new position.
        until(() -> bar.getProgress() >= 800);
        until(() -> !a.isPlaying);
        // At the end of the clip, playback stops by itself and the bar returns to 0.
        assertEquals(0, bar.getProgress());
        assertFalse(a.effectObjects.get(0).isPlaying());
    }

    @Test
    public void saveWritesRenderedWavAndOpensCreations() throws Exception {
        launch(wav(4000));
        ready();
        click(1, R.id.effect_save); // Chipmunk: rate 2
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(CreationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Voice Changer");
        // The saved file sits in Music/Voice Changer and is named by audioTitle.
        assertEquals(new File(dir, a.audioTitle), a.audioFile);
        // Rate 2 halves the 4000 input samples, so the rendered file holds 2000.
        assertEquals(2000, read(a.audioFile.getPath()).length);
    }

    @Test
    public void mp3IsConvertedToWavAndLoaded() throws Exception {
        // 20 silent MPEG-1 Layer III frames: 44.1 kHz, 128 kbit/s, mono, 417 bytes each
        File mp3 = File.createTempFile("clip", ".mp3");
        byte[] frames = new byte[20 * 417];
        // Only the first four bytes of each 417-byte frame are set; the rest stay zero.
        for (int i = 0; i < frames.length; i += 417) { frames[i] = -1; frames[i + 1] = -5; frames[i + 2] = -112; frames[i + 3] = -64; }
        try (FileOutputStream o = new FileOutputStream(mp3)) { o.write(frames); }
        launch(mp3.getPath());
        ready();
        assertTrue(a.audioPath.endsWith("converted.wav"));
        // The MP3 is first decoded to a file ending in converted.wav. Each of the 20 frames gives
        // 1152 sample frames, 23040 in all.
        assertEquals(20 * 1152, a.sampleEvent.getSample().frames());
    }

    @Test
    public void otherTypeOrNoPathShowsErrorAndCloses() throws Exception {
        // A path with this extension must show the initializing error and finish the screen. The
        // file is never created.
        launch("/sdcard/clip.ogg");
        shadowMainLooper().idle();
        assertEquals(a.getString(R.string.error_initializing_player), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Destroyed here because launch overwrites controller, and tearDown only destroys the last
        // one.
        controller.destroy();
        launch(null);
        shadowMainLooper().idle();
        assertEquals(a.getString(R.string.error_missing_parameter), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void applyEffectsAddsTheProcessorsOfEachPreset() throws Exception {
        launch(wav(100));
        ready();
        StringBuilder s = new StringBuilder();
        for (EffectObject e : a.effectObjects) {
            ProcessingChain chain = new ProcessingChain();
            a.applyEffects(e, chain, false);
            // sampleEvent is shared, so each preset must set rate and direction itself: after
            // Reverse, Monster reads forward at 1.0 again.
            s.append(e.getName()).append(' ').append(a.sampleEvent.getPlaybackRate()).append(a.sampleEvent.getPlaybackDirection() ? "" : " back");
            for (BaseProcessor p : chain.processors) s.append(' ').append(p.getClass().getSimpleName());
            s.append(';');
        }
        assertEquals("Normal 1.0;Chipmunk 2.0;Slow Motion 0.5;Reverse 1.0 back;Monster 1.0 PitchShifter;Helium 1.0 PitchShifter;"
                + "Robot 1.0 Flanger BitCrusher;Cave 1.0 Reverb;Hall 1.0 ReverbSM;Echo 1.0 Delay;Megaphone 1.0 Gain;", s.toString());
        assertEquals(1.6f, a.pitchShifter.pitchShift, 0f); // Helium, the last pitch preset
    }

    @Test
    public void rendererAppliesRateDirectionAndGain() throws Exception {
        // 1000 rising samples, loaded as "read", are the source for both renders below.
        float[] in = read(wav(1000));
        SampleEvent e = new SampleEvent();
        e.setSample(SampleManager.getSample("read"));
        String out = File.createTempFile("out", ".wav").getPath();
        e.setPlaybackRate(2f);
        assertTrue(AudioRenderer.renderEvent(out, e, null));
        float[] fast = read(out);
        // At rate 2 the 1000 samples render to 500, and output index 300 takes input index 600.
        assertEquals(500, fast.length);
        assertEquals(in[600], fast[300], 1e-4);
        e.setPlaybackRate(1f);
        e.setPlaybackDirection(false);
        ProcessingChain chain = new ProcessingChain();
        Gain gain = new Gain();
        gain.setAmount(2f);
        chain.addProcessor(gain);
        AudioRenderer.renderEvent(out, e, chain);
        float[] back = read(out);
        // Played backward at rate 1 with a gain of 2, out[k] equals 2*in[999-k]. Index 0 therefore
        // holds twice the last input, and index 989 twice input 10.
        assertEquals(2 * in[999], back[0], 1e-4);
        assertEquals(2 * in[10], back[989], 1e-4);
    }
}
