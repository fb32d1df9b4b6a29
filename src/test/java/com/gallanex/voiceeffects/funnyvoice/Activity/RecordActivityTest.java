/*
 * Robolectric tests for the recorder screen and the WAV writer behind it. setUp grants the
 * microphone permission and installs a fake audio source that returns the tone from fed sample by
 * sample. It sleeps as long as those samples would take to capture, so recording length follows
 * wall-clock time. Tests press buttons through click, which idles the main looper after each tap,
 * and through record, which records for a wall-clock span. samplesInFile reads the header's data
 * size and checks it against the file length. In the code, btnSave starts playback, btnDelete
 * opens the effects screen and btnSettings resets.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import audio.AudioFileWriter;
import com.gallanex.voiceeffects.funnyvoice.R;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private ActivityController<RecordActivity> controller;
    private RecordActivity activity;

    /** The fed microphone: a 440 Hz tone, delivered in real time. */
    static short fed(long n) {
        // Sample n of the tone at 44100 Hz with amplitude 8000; n = 0 gives 0. As a pure function
        // of n, it lets the written file be checked sample by sample.
        return (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 44100));
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // A one-element array lets the anonymous source keep one sample counter across reads, so
        // the fed signal stays continuous.
        long[] next = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int size, boolean blocking) {
                for (int i = 0; i < size; i++) buf[off + i] = fed(next[0]++);
                // Sleeping size/44100 seconds per read, about 23 ms for 1024 samples, keeps
                // samples arriving at real capture speed.
                try { Thread.sleep(size * 1000L / 44100); } catch (InterruptedException ignored) { }
                return size;
            }
        });
        controller = Robolectric.buildActivity(RecordActivity.class).setup();
        activity = controller.get();
    }

    /** The sample count in the WAV header, checked against the file's length. */
    private int samplesInFile() throws IOException {
        File wav = new File(activity.filePath);
        // Bytes 40 to 43 hold the data size in bytes, and halving gives 16-bit samples. The next
        // line checks that it agrees with what follows the 44-byte header.
        int samples = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN).getInt(40) / 2;
        assertEquals(wav.length() - 44, samples * 2L);
        return samples;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void record(long millis) throws Exception {
        click(R.id.btnRecord);
        // A real sleep is used because the recording thread reads the fake source in wall-clock
        // time.
        Thread.sleep(millis);
        click(R.id.btnStop);
    }

    @Test
    public void recordWaitStopWritesTheFedSoundForTheTimeRecorded() throws Exception {
        click(R.id.btnRecord);
        long start = System.nanoTime();
        Thread.sleep(1500);
        // Moving the looper clock one second ahead makes the status timer show 00:01.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:01", activity.statusText.getText().toString());
        click(R.id.btnStop);
        long recordedMs = (System.nanoTime() - start) / 1_000_000;
        assertEquals("Recording stopped", ShadowToast.getTextOfLatestToast());

        File wav = new File(activity.filePath);
        assertTrue(wav.getParent().endsWith("Music/Voice Recorder - Voice Changer"));
        assertTrue(wav.getName().matches("Voice Recorder \\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.wav"));
        int samples = samplesInFile();
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The sample count divided by 44100 must match the measured span within 400 ms; 1500 ms is
        // about 66150 samples.
        assertEquals(recordedMs, samples * 1000L / 44100, 400);
        // Every written sample must equal the fed tone in order, so no read is dropped or
        // reordered.
        for (int i = 0; i < samples; i++) assertEquals(fed(i), data.getShort(44 + 2 * i));
    }

    @Test
    public void stopKeepsTheSamplesOfTheReadInProgress() throws Exception {
        int[] captured = {0};
        // Counts every sample handed out. The file must hold exactly that many, so the read still
        // under way at stop is neither lost nor cut short.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int off, int size, boolean blocking) {
                captured[0] += size;
                long end = System.nanoTime() + 200_000_000L; // a device's read ends with its buffer full
                // Sleeps in 10 ms steps and ignores interrupts, so each read lasts its full 200
                // ms.
                while (System.nanoTime() < end) {
                    try { Thread.sleep(10); } catch (InterruptedException ignored) { }
                }
                return size;
            }
        });
        record(300);
        assertEquals(captured[0], samplesInFile());
    }

    @Test
    public void closingTheScreenReleasesThePlayerOrFinishesTheRecording() throws Exception {
        record(300);
        // Gives the shadow player a 300 ms length for the recording so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.filePath), new ShadowMediaPlayer.MediaInfo(300, 0));
        click(R.id.btnSave);
        MediaPlayer player = activity.mediaPlayer;
        controller.pause().stop().destroy();
        // Destroying the screen during playback must release the player, which brings it to the
        // END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // A second screen records and is destroyed mid-recording. The flag must be cleared, the
        // thread ended and the AudioRecord dropped, and the file must still hold samples.
        setUp();
        click(R.id.btnRecord);
        Thread.sleep(300);
        // Saved before destroy so its liveness can be checked afterwards.
        Thread worker = activity.recordingThread;
        controller.pause().stop().destroy();
        assertFalse(activity.isRecording);
        assertFalse(worker.isAlive());
        assertNull(activity.audioRecord);
        assertTrue(samplesInFile() > 0);
    }

    @Test
    public void recordWithoutTheMicrophonePermissionStopsAtOnce() {
        // Denied after setUp built the screen, so the check happens when the button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.RECORD_AUDIO");
        click(R.id.btnRecord);
        assertFalse(activity.isRecording);
        assertEquals("Recording stopped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playOfAnUnreadableFileSaysSoAndCanBeTriedAgain() throws Exception {
        record(300);
        // Setting this file as a player's data source now throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity.filePath), new IOException("unreadable"));
        // Two taps check that a failed open leaves mediaPlayer null and the play controls visible,
        // so a retry gives the same message.
        for (int tap = 0; tap < 2; tap++) {
            ShadowToast.reset();
            click(R.id.btnSave);
            assertEquals("Could not open this audio file", ShadowToast.getTextOfLatestToast());
            assertNull(activity.mediaPlayer);
            assertEquals(View.VISIBLE, activity.playContainer.getVisibility());
        }
    }

    @Test
    public void playShowsPauseControlsUntilTheEnd() throws Exception {
        record(300);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.filePath), new ShadowMediaPlayer.MediaInfo(300, 0));
        click(R.id.btnSave);
        assertEquals("Playing recording", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.pauseContainer.getVisibility());
        assertEquals(View.GONE, activity.playContainer.getVisibility());
        // One second is past the 300 ms length, which lets completion switch the controls back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.pauseContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.playContainer.getVisibility());
    }

    @Test
    public void resetClears() throws Exception {
        record(300);
        click(R.id.btnSettings);
        assertNull(activity.filePath);
        assertEquals("00:00", activity.statusText.getText().toString());
    }

    @Test
    public void effectsButtonOpensEffectActivityWithTheFile() throws Exception {
        record(300);
        click(R.id.btnDelete);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), started.getComponent().getClassName());
        // The recording's path travels under KEY_PATH_AUDIO, the same key the audio list uses.
        assertEquals(activity.filePath, started.getStringExtra("KEY_PATH_AUDIO"));
    }

    @Test
    public void stopOrPlayWithNothingRecordedAsksForARecordingAndBackLeaves() {
        click(R.id.btnStop);
        assertEquals("Please record something first", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(R.id.btnSave);
        assertEquals("Please record something first", ShadowToast.getTextOfLatestToast());
        click(R.id.btnBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void writerHeaderDescribesPcmMono44k16BitAndTheDataSize() throws Exception {
        // The writer is set up by hand: a 44-byte placeholder goes first, and once close returns
        // it holds the final header.
        AudioFileWriter writer = new AudioFileWriter();
        writer.file = File.createTempFile("rec", ".wav");
        writer.outputStream = new BufferedOutputStream(new FileOutputStream(writer.file));
        writer.outputStream.write(new byte[44]);
        writer.write(new short[] {1, -2, 3}, 3);
        // A negative count writes nothing, so the file is 44 + 6 = 50 bytes holding three samples.
        writer.write(new short[] {9}, -1);
        writer.close();
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(writer.file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(50, b.capacity());
        assertEquals("RIFF", new String(b.array(), 0, 4));
        // The RIFF size is the file length minus 8: 50 - 8 = 42.
        assertEquals(42, b.getInt(4));
        assertEquals("WAVEfmt ", new String(b.array(), 8, 8));
        assertEquals(16, b.getInt(16));
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(44100, b.getInt(24));
        // Byte rate is 44100 × 1 channel × 2 bytes = 88200, and block align is 2.
        assertEquals(88200, b.getInt(28));
        assertEquals(2, b.getShort(32));
        assertEquals(16, b.getShort(34));
        assertEquals("data", new String(b.array(), 36, 4));
        // The data size is 6 bytes for three samples, and byte 46 holds the second sample, -2.
        assertEquals(6, b.getInt(40));
        assertEquals(-2, b.getShort(46));
    }
}
