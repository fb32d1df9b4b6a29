/*
 * When playback ends, releases RecordActivity's player and restores the idle UI: the play icon, a
 * saved-file toast, the default timer label, and the play controls in place of the pause controls.
 */
package listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;

public final class RecordCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final RecordActivity activity;

    public RecordCompletionListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Release comes first; every later step only touches views.
        activity.releasePlayer();
        activity.playButton.setImageResource(R.drawable.ic_play_vector);
        Toast.makeText(activity, activity.getString(R.string.recording_file_saved), Toast.LENGTH_SHORT).show();
        activity.timerText.setText(R.string.timer_label);
        activity.pauseContainer.setVisibility(View.GONE);
        activity.playContainer.setVisibility(View.VISIBLE);
    }
}
