/*
 * Passes each tap to the activity's resetRecording, using the activity given at construction.
 */
package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;

public final class ResetClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public ResetClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetRecording();
    }
}
