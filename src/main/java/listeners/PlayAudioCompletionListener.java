/*
 * When the player reaches the end, resets Play_Audio_Activity's play button to the play icon; the
 * seek bar and stored position are left as they are.
 */
package listeners;

import android.media.MediaPlayer;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;

public final class PlayAudioCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final Play_Audio_Activity activity;

    public PlayAudioCompletionListener(Play_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.playButton.setImageResource(R.drawable.ic_play_new);
    }
}
