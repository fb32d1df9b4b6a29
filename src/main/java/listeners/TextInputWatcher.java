/*
 * Adjusts TextToVoiceActivity's input field as the text changes. Text is aligned top-left when
 * present and centred when empty, and the activity's toast is cancelled for most edits.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity;

public final class TextInputWatcher implements TextWatcher {
    public final TextToVoiceActivity activity;

    public TextInputWatcher(TextToVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Uses the whole text length, not the size of the change, so deleting every character
        // re-centres the field.
        int length = charSequence.length();
        if (length > 0) {
            activity.inputText.setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            activity.inputText.setGravity(Gravity.CENTER);
        }
        // count is the number of characters inserted by this change. Any toast on screen is
        // cancelled unless a single change adds 700 or more.
        if (count < 700) {
            Toast toast = activity.toast;
            if (toast != null) {
                toast.cancel();
            }
        }
    }
}
