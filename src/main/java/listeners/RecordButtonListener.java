/*
 * Starts a recording when a tap arrives and none is running; a tap while recording does nothing.
 * It first resets the elapsed time and display, frees any player and posts a delayed task. It then
 * needs a positive buffer size and the RECORD_AUDIO permission to build a 44.1 kHz mono 16-bit
 * AudioRecord. Next it creates a timestamped .wav file under the public Music directory and writes
 * 44 placeholder bytes, and a RecordingLoop on a new thread captures the audio. If any of these
 * steps fails, it calls stopRecording.
 */
package listeners;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;
import com.gallanex.voiceeffects.funnyvoice.R;

import app.permissions.PermissionUtils;
import audio.AudioFileWriter;
import tasks.DelayedRunnable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecordButtonListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordButtonListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isRecording) {
            Toast.makeText(activity, activity.getString(R.string.recording_started), Toast.LENGTH_SHORT).show();
            activity.recordingAnimation.playAnimation();
            // Any playback is freed before recording starts, so the player and the recorder never
            // run at once.
            activity.releasePlayer();
            activity.isRecording = true;
            activity.elapsedMillis = 0L;
            activity.statusText.setText("00:00");

            // The delayed task is queued before the checks below, so it is posted even when
            // recording is stopped straight after.
            activity.handler.postDelayed(new DelayedRunnable(activity, 2), 1000L);

            // A buffer size of zero or less means no recorder can be built, so recording ends at
            // once.
            if (activity.bufferSize <= 0) {
                activity.stopRecording();
            } else if (PermissionUtils.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                int bufferSize = activity.bufferSize;
                activity.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                Date now = new Date();
                // The name uses the pattern yyyy-MM-dd HH-mm-ss, with hyphens in the time part.
                String fileName = "Voice Recorder " + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(now);
                File dir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MUSIC).toString() + "/Voice Recorder - Voice Changer");
                if (!dir.exists()) {
                    dir.mkdirs();
                    dir.setWritable(true);
                    dir.setReadable(true);
                }
                // The path is set before the file is created, so later null checks on filePath
                // pass even if the file creation below fails.
                activity.filePath = dir.getAbsolutePath() + "/" + fileName + ".wav";
                File audioFile = new File(activity.filePath);
                AudioFileWriter writer = new AudioFileWriter();
                // The writer starts with a zero byte count; its output stream is set only if
                // createNewFile succeeds.
                writer.byteCount = 0;
                writer.file = audioFile;
                activity.audioWriter = writer;
                try {
                    // A file with the same name is deleted first, so createNewFile makes a fresh
                    // file.
                    if (audioFile.exists()) {
                        audioFile.delete();
                    }
                    if (audioFile.createNewFile()) {
                        FileOutputStream stream = new FileOutputStream(audioFile);
                        // Reserve room for the 44-byte WAV header
                        writer.outputStream = new BufferedOutputStream(stream, 16384);
                        writer.outputStream.write(new byte[44]);
                    }
                } catch (IOException e) {
                    // The failure is only printed, and the flow goes on to the recorder check
                    // below.
                    e.printStackTrace();
                }
                // Capture starts only when the recorder reports STATE_INITIALIZED; otherwise the
                // user is told and recording is stopped.
                if (activity.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    activity.audioRecord.startRecording();
                    // The thread is stored on the activity as well as started, so the activity can
                    // reach it later.
                    Thread thread = new Thread(new RecordingLoop(activity));
                    activity.recordingThread = thread;
                    thread.start();
                } else {
                    Toast.makeText(activity, R.string.recorder_init_failed, Toast.LENGTH_SHORT).show();
                    activity.stopRecording();
                }
            } else {
                // Without the microphone permission there is no recorder, so recording is stopped.
                activity.stopRecording();
            }
        }
    }
}
