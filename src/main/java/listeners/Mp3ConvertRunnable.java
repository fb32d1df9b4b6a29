/*
 * Decodes the MP3 at the activity's audioPath into one WAV file with the JLayer Converter, then
 * posts a DispatchRunnable carrying that file to the UI thread. On a decoding or I/O error it
 * calls showError and posts nothing.
 */
package listeners;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.converter.Converter;
import javazoom.jl.decoder.JavaLayerException;

import logging.DebugLog;

import runnables.DispatchRunnable;

public final class Mp3ConvertRunnable implements Runnable {
    public final EffectActivity activity;

    public Mp3ConvertRunnable(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        File outputDir = new File(activity.getFilesDir().getAbsolutePath() + "Converted");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File outputFile = new File(outputDir, "converted.wav");
        File inputFile = new File(activity.audioPath);
        // An earlier result is deleted first, so each run writes converted.wav afresh.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        DebugLog.log("Convert MP3 to WAV: " + activity.audioPath + " to " + outputFile.getAbsolutePath());
        Converter converter = new Converter();
        // Try-with-resources closes the input stream on both success and failure.
        try (InputStream inputStream = new FileInputStream(inputFile)) {
            DebugLog.log("Convert MP3 to WAV: start");
            converter.convert(inputStream, outputFile.getAbsolutePath(), null, null);
        } catch (JavaLayerException | IOException e) {
            activity.showError(R.string.mp3_to_wav);
            return;
        }
        // Reached only after a successful conversion; passes 8, this runnable and the output file.
        activity.runOnUiThread(new DispatchRunnable(8, this, outputFile));
    }
}
