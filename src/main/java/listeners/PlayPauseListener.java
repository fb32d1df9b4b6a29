/*
 * Toggles Play_Audio_Activity's player between playing and paused, and sets the button icon to the
 * next action: play while paused, pause while playing.
 */
package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;

public final class PlayPauseListener implements View.OnClickListener {
    public final Play_Audio_Activity activity;

    public PlayPauseListener(Play_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The player's own state picks the branch, so the icon follows the player.
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playButton.setImageResource(R.drawable.ic_play_new);
            return;
        }
        activity.mediaPlayer.start();
        activity.playButton.setImageResource(R.drawable.ic_pause_new);
    }
}
