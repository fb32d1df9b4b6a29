/*
 * Turns typed English text into speech, either spoken aloud or saved as an audio file that then
 * opens in EffectActivity. onCreate creates the TextToSpeech engine, a random utterance id and the
 * save folder, and wires the buttons and the text filter to listener objects that use these public
 * fields. The engine reports readiness through onInit, which enables the speak button only when
 * English is usable. Work tagged with utteranceId is followed through progressListener: on success
 * it scans outputPath, closes the progress dialog and opens the effect screen; on error it shows a
 * failure toast.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.R;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import app.compat.AppSettingsAdapter;
import filters.InputFilterWrapper;

import listeners.BaseActivity;
import listeners.TextToVoiceSpeakListener;
import listeners.TextToVoiceStopListener;
import listeners.TextToVoiceSaveListener;
import listeners.TextToVoiceActionListener;
import listeners.TextInputWatcher;

public class TextToVoiceActivity extends BaseActivity implements TextToSpeech.OnInitListener {
    public RelativeLayout speakButton;
    public RelativeLayout stopSpeakButton;

    public LinearLayout saveTextButton;
    public String saveDirectory = "";
    public EditText inputText;
    public TextToSpeech tts = null;
    public final StringBuilder textBuilder = new StringBuilder();
    public boolean isSpeaking = false;
    public ProgressDialog progressDialog= null;
    public String utteranceId = null;
    public String outputPath;
    public ImageView clearButton;
    public Toast toast;

    /**
     * Silences the engine and shows the speak button again before the normal back handling runs.
     */
    @Override
    public final void handleBackPress() {
        tts.stop();
        stopSpeakButton.setVisibility(View.GONE);
        speakButton.setVisibility(View.VISIBLE);
        super.handleBackPress();
    }


    /**
     * The engine reports every utterance here; only those whose id equals utteranceId, ignoring
     * case, are acted on, so speech with any other id reaches neither branch.
     */
    public final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {}

        @Override
        public void onDone(String utteranceId) {
            if(!utteranceId.equalsIgnoreCase(TextToVoiceActivity.this.utteranceId)) {return;}
            // Scanning adds the new file to the media library; no callback is passed, so the steps
            // below don't wait for the scan.
            MediaScannerConnection.scanFile(TextToVoiceActivity.this
                    ,new String[]{outputPath}
                    ,null
                    ,null);
            if(TextToVoiceActivity.this.progressDialog != null) {TextToVoiceActivity.this.progressDialog.dismiss();}
            // The saved file's path goes to EffectActivity under the key "KEY_PATH_AUDIO".
            Intent intent = new Intent(TextToVoiceActivity.this, EffectActivity.class);
            intent.putExtra("KEY_PATH_AUDIO", outputPath);
            TextToVoiceActivity.this.startActivity(intent);
        }

        @Override
        public void onError(String utteranceId) {
            if(!utteranceId.equalsIgnoreCase(TextToVoiceActivity.this.utteranceId)) {return;}
            if(TextToVoiceActivity.this.progressDialog != null) {TextToVoiceActivity.this.progressDialog.dismiss();}
            // A toast needs a looper, so it is shown from the UI thread.
            runOnUiThread(() -> Toast.makeText(TextToVoiceActivity.this, R.string.tts_save_failed, Toast.LENGTH_SHORT).show());
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_voice);
        tts = new TextToSpeech(this, this);
        // One random id is made per screen instance, and the progress listener compares against
        // it.
        this.utteranceId = UUID.randomUUID().toString();
        this.tts.setOnUtteranceProgressListener(this.progressListener);
        speakButton = findViewById(R.id.speak_button);
        stopSpeakButton = findViewById(R.id.stop_speak_button);
        saveTextButton = findViewById(R.id.save_text_button);
        inputText = findViewById(R.id.input_text);
        clearButton = findViewById(R.id.clear_button);

        // Output goes to a "Text To Voice" folder in the public Downloads directory, which is
        // created here if it does not exist.
        saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Text To Voice";
        File directory = new File(saveDirectory);
        if(!directory.exists()) {directory.mkdirs();}
        speakButton.setOnClickListener(new TextToVoiceSpeakListener(this));
        InputFilterWrapper inputFilter = new InputFilterWrapper();
        inputFilter.callback = new AppSettingsAdapter((Object) this);
        inputText.setFilters(new InputFilter[]{inputFilter});
        inputText.addTextChangedListener(new TextInputWatcher(this));
        stopSpeakButton.setOnClickListener(new TextToVoiceStopListener(this));
        saveTextButton.setOnClickListener(new TextToVoiceSaveListener(this));
        clearButton.setOnClickListener(new TextToVoiceActionListener(this));
    }

    @Override
    public final void onResume() {
        // Coming back to the screen always stops any speech and returns the buttons to their idle
        // state.
        this.tts.stop();
        this.stopSpeakButton.setVisibility(View.GONE);
        this.speakButton.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // The engine is shut down before the activity is torn down, which frees it; tts must not
        // be used after this.
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onInit(int status) {
        if(status == TextToSpeech.SUCCESS) {
            int result = this.tts.setLanguage(Locale.ENGLISH);
            // Any result other than missing data or not supported, such as language or country
            // available, counts as usable.
            if(result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                this.speakButton.setEnabled(true);
            } else {
                Toast.makeText(this.getApplicationContext(), this.getString(R.string.tts_language_not_supported), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.tts_init_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
