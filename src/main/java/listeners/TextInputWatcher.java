package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity;

/**
 * Keeps the text field's alignment in line with whether it holds any text.
 */
public final class TextInputWatcher implements TextWatcher {
    public final TextToVoiceActivity activity;

    public TextInputWatcher(TextToVoiceActivity textToVoiceActivity) {
        this.activity = textToVoiceActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int length = charSequence.length();
        TextToVoiceActivity textToVoiceActivity = this.activity;
        // One gravity while there is text, another while the field is empty.
        if (length > 0) {
            textToVoiceActivity.inputText.setGravity(51);
        } else {
            textToVoiceActivity.inputText.setGravity(17);
        }
        // i3 is the number of characters inserted by this change. Any toast on screen is cancelled
        // unless a single change adds 700 or more.
        if (i3 < 700) {
            Toast toast = textToVoiceActivity.toast;
            if (toast != null) {
                toast.cancel();
            }
        }
    }
}
