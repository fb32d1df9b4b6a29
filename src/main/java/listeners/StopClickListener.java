/*
 * Stops recording on a tap once the activity has a file path; otherwise it shows a toast asking
 * the user to record something first. Only a null path counts as nothing recorded, so an empty
 * path still calls stopRecording.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;
import com.gallanex.voiceeffects.funnyvoice.R;

public final class StopClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public StopClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.filePath != null) {
            this.activity.stopRecording();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.record_something_first), Toast.LENGTH_SHORT).show();
        }
    }
}
