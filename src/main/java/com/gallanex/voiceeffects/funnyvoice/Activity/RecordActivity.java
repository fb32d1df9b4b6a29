/*
 * Holds the state and controls of the recording screen: an AudioRecord whose data goes to an
 * AudioFileWriter on recordingThread, and a MediaPlayer that plays the result back. The click
 * listeners built in onCreate drive the screen through these public fields and through the stop,
 * pause, release and reset methods. isRecording and isPlaying are volatile, so a change made on
 * the UI thread is seen by other threads such as recordingThread. Lifecycle calls only pause
 * playback in onPause; onDestroy finishes a recording and frees the player.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.gallanex.voiceeffects.funnyvoice.R;

import audio.AudioFileWriter;

import java.io.IOException;

import listeners.RecordBackListener;
import listeners.RecordButtonListener;
import listeners.ResetClickListener;
import listeners.PlayClickListener;
import listeners.StopClickListener;
import listeners.EffectClickListener;

public class RecordActivity extends AppCompatActivity {
    public LinearLayout recordButton;
    public LottieAnimationView recordingAnimation;
    public LinearLayout stopButton, playContainer, pauseContainer, effectsButton;
    public ImageView resetButton, playButton,backButton;
    public TextView timerText, statusText;
    public volatile boolean isRecording = false, isPlaying = false;

    public String filePath;

    /**
     * Time recorded so far in milliseconds; resetRecording sets it back to 0.
     */
    public long elapsedMillis = 0;
    /**
     * Created while the activity is built on the UI thread, so its callbacks run there;
     * stopRecording clears everything queued on it.
     */
    public final Handler handler = new Handler();
    public int bufferSize;
    public AudioRecord audioRecord;
    public AudioFileWriter audioWriter;
    public Thread recordingThread;
    public MediaPlayer mediaPlayer;

    /**
     * Acts only when the flag, the player and the player's own state all say it is playing, then
     * swaps the pause control for the play control so the screen matches.
     */
    public final void pausePlayback() {
        if (isPlaying && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlaying = false;
            playContainer.setVisibility(View.VISIBLE);
            pauseContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Nulling the field makes later null checks, as in pausePlayback, treat the player as gone;
     * isPlaying is cleared even when there was no player.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
    }

    /**
     * Does nothing unless recording is active. The worker thread finishes its last read and write
     * before the recorder is stopped and released, and the writer is closed last.
     */
    public final void stopRecording() {
        if (isRecording) {
            Toast.makeText(this, getString(R.string.recording_stopped), Toast.LENGTH_SHORT).show();

            recordingAnimation.pauseAnimation();

            // Passing null removes every pending callback and message on this handler, which stops
            // any queued timer updates.
            handler.removeCallbacksAndMessages(null);

            // The flag is cleared before the join, so a thread that loops on it can end.
            isRecording = false;
            if (audioRecord != null) {
                try {
                    if (recordingThread != null) {
                        recordingThread.join();
                        recordingThread = null;
                    }

                    // Any exception from the join, stop or release is printed and skips the
                    // remaining steps in this block.
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;


                    try {
                        audioWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Start over: stops a recording and the player, forgets the file (it stays saved) and puts
     * the clock and the controls back in their first state.
     */
    public final void resetRecording() {
        // Stopping first closes the writer before the path is forgotten.
        stopRecording();
        releasePlayer();
        filePath = null;
        elapsedMillis = 0;
        statusText.setText("00:00");
        timerText.setText(R.string.timer_label);
        pauseContainer.setVisibility(View.GONE);
        playContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        playContainer = findViewById(R.id.play_container);
        pauseContainer = findViewById(R.id.pause_container);
        resetButton = findViewById(R.id.btnSettings);
        recordingAnimation =  findViewById(R.id.recordingAnimation);
        statusText = findViewById(R.id.statusText);
        effectsButton = findViewById(R.id.btnDelete);
        stopButton = findViewById(R.id.btnStop);
        recordButton = findViewById(R.id.btnRecord);
        timerText = findViewById(R.id.timerPlay);
        backButton = findViewById(R.id.btnBack);
        playButton = findViewById(R.id.btnSave);

        // Uses a 44100 Hz sample rate, mono, 16-bit PCM. The result is negative if the device
        // doesn't support this combination.
        bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        recordButton.setOnClickListener(new RecordButtonListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
        effectsButton.setOnClickListener(new EffectClickListener(this));
        backButton.setOnClickListener(new RecordBackListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only playback is paused here; a recording in progress keeps running while the screen is
        // in the background.
        pausePlayback();
    }

    /**
     * A recording in progress is finished and the player is released when the screen closes.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopRecording();
        releasePlayer();
    }
}
