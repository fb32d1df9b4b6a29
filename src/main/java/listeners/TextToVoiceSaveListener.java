/*
 * Saves the typed text as speech in a WAV file. A click hides the keyboard, stops current speech
 * and rejects blank text. It then shows a non-cancellable progress dialog and builds a timestamped
 * path under the public Downloads folder. Any file and media entry already at that path are
 * removed before the engine synthesizes into it. The text passes through the activity's shared
 * textBuilder, and the path is kept in outputPath.
 */
package listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity;

import java.io.File;
import java.util.Date;

public final class TextToVoiceSaveListener implements View.OnClickListener {
    public final TextToVoiceActivity activity;

    public TextToVoiceSaveListener(TextToVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a detached View stands in, so there is always a view to ask for a
        // window token.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        TextToSpeech textToSpeech = activity.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        // Whitespace-only input counts as empty here because of trim, but the synthesized text is
        // the untrimmed original.
        if (activity.inputText.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.please_enter_text), Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing the shared builder first keeps earlier text out of this request.
        activity.textBuilder.setLength(0);
        // The dialog is created once and reused on later clicks; nothing in this method dismisses
        // it.
        if (activity.progressDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            activity.progressDialog = progressDialog;
            progressDialog.setMessage(activity.getString(R.string.generating_speech));
            activity.progressDialog.setCancelable(false);
        }
        activity.progressDialog.show();
        String textToSpeak = activity.inputText.getText().toString();
        StringBuilder stringBuilder = activity.textBuilder;
        stringBuilder.append(textToSpeak);
        Date date = new Date();
        // Two saves within the same second map to the same path, which the block below clears
        // first.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String fileName = "Text To Voice " + simpleDateFormat.format(date);
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Text To Voice");
        outputDir.mkdirs();
        String filePath = outputDir + "/" + fileName + ".wav";
        activity.outputPath = filePath;
        try {
            File file = new File(activity.outputPath);
            if (file.exists()) {
                file.delete();
                // Matches the MediaStore row by its DATA column equal to the exact path; any
                // exception during cleanup is ignored and synthesis still starts.
                Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(activity.outputPath);
                activity.getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=\"" + activity.outputPath + "\"", null);
            }
        } catch (Exception e) {
        }
        File outputFile = new File(activity.outputPath);
        // Synthesis runs asynchronously and is tagged with the activity's utteranceId.
        activity.tts.synthesizeToFile(stringBuilder.toString(), new Bundle(), outputFile, activity.utteranceId);
    }
}
