/*
 * Handles a tap that moves from recording to the effect screen. With a non-empty recorded path it
 * opens EffectActivity and passes the path as extras; with any non-null path it then stops
 * recording. With no path yet, it only shows a toast asking the user to record first.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;
import com.gallanex.voiceeffects.funnyvoice.R;

public final class EffectClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public EffectClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filePath != null) {
            if (!activity.filePath.isEmpty()) {
                Intent intent = new Intent(activity, EffectActivity.class);
                intent.putExtra("KEY_PATH_AUDIO", activity.filePath);
                intent.putExtra("TimeDuration", activity.filePath);
                activity.startActivity(intent);
            }
            // This runs for every non-null path, including an empty one, and after startActivity
            // when a screen was opened.
            activity.stopRecording();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.record_something_first), Toast.LENGTH_SHORT).show();
    }
}
