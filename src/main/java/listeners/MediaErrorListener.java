/*
 * When the MediaPlayer reports an error, this frees the activity's player and switches the visible
 * controls from pause back to play.
 */
package listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.RecordActivity;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final RecordActivity activity;

    public MediaErrorListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        activity.releasePlayer();
        activity.pauseContainer.setVisibility(View.GONE);
        activity.playContainer.setVisibility(View.VISIBLE);
        // Returning false marks the error as unhandled, so the player then calls its completion
        // listener.
        return false;
    }
}
