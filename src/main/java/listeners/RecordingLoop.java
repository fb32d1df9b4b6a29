/*
 * Reads 16-bit samples from RecordActivity's AudioRecord in blocks of up to 8192 and writes them
 * through the activity's AudioFileWriter while isRecording stays true.
 */
package listeners;

import android.media.AudioRecord;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;

import audio.AudioFileWriter;

import java.io.IOException;

public final class RecordingLoop implements Runnable {
    public final RecordActivity activity;

    public RecordingLoop(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        short[] audioBuffer = new short[8192];
        // With no writer at the start, the loop never runs and nothing is read.
        if (activity.audioWriter != null) {
            // isRecording is reread on each pass, so the loop ends only when other code clears it.
            while (activity.isRecording) {
                int readResult = activity.audioRecord.read(audioBuffer, 0, 8192);
                // Only ERROR_INVALID_OPERATION is skipped; every other value is passed to the writer
                // as the sample count.
                if (AudioRecord.ERROR_INVALID_OPERATION != readResult) {
                    // The writer is reread and null-checked before each write. An IOException is
                    // printed and any other exception ignored; either way the loop keeps reading.
                    try {
                        AudioFileWriter audioFileWriter = activity.audioWriter;
                        if (audioFileWriter != null) {
                            audioFileWriter.write(audioBuffer, readResult);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }
}
