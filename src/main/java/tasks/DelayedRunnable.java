package tasks;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;

import java.util.Locale;

/**
 * Posted on the record screen's handler. Kind 2, the only kind posted, is the recording clock:
 * every second while recording it shows the elapsed time as mm:ss on statusText.
 */
public final class DelayedRunnable implements Runnable {
    public final RecordActivity activity;

    public DelayedRunnable(RecordActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isRecording) {
            activity.elapsedMillis += 1000;
            long seconds = activity.elapsedMillis / 1000;
            activity.statusText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            activity.handler.postDelayed(this, 1000);
        }
    }
}
