package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.gallanex.voiceeffects.funnyvoice.Activity.CreationActivity;

/**
 * Result of the MediaStore delete request: once the user allows it, the list is built again.
 */
public final class IntentSenderResultCallback implements ActivityResultCallback<ActivityResult> {
    public final CreationActivity activity;

    public IntentSenderResultCallback(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.recreate();
        }
    }
}
