/*
 * Sends the click through the activity's OnBackPressedDispatcher, so registered back callbacks run
 * just as for the system back action.
 */
package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;

public final class RecordBackListener implements View.OnClickListener {

    public final RecordActivity activity;

    public RecordBackListener(RecordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
