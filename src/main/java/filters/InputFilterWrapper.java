package filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the text-to-voice input at 700 characters. When an edit is cut to fit, callback is run so
 * the screen can say so.
 */
public final class InputFilterWrapper extends InputFilter.LengthFilter {
    public Runnable callback;

    public InputFilterWrapper() {
        super(700);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
        if (kept != null) {
            callback.run();
        }
        return kept;
    }
}
