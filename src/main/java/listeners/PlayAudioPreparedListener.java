/*
 * Once the player is prepared, fills in Play_Audio_Activity's duration, position, time labels and
 * seek bar range, then starts the progress updater and the seek handling.
 */
package listeners;

import android.media.MediaPlayer;
import android.os.Handler;

import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;

public final class PlayAudioPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final Play_Audio_Activity activity;

    public PlayAudioPreparedListener(Play_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // MediaPlayer reports both values in milliseconds, which the seek bar then uses as its
        // units.
        activity.totalDuration = activity.mediaPlayer.getDuration();
        activity.lastPosition = activity.mediaPlayer.getCurrentPosition();
        activity.totalText.setText(activity.formatTime(activity.totalDuration));
        activity.elapsedText.setText(activity.formatTime(activity.lastPosition));
        activity.seekBar.setMax((int) activity.totalDuration);
        // A no-argument Handler posts to the current thread's Looper; the first update runs after
        // 10 ms.
        Handler handler = new Handler();
        handler.postDelayed(new PlayProgressUpdater(activity, handler), 10);
        // Seeking is wired only after preparation.
        activity.seekBar.setOnSeekBarChangeListener(new PlaySeekListener(activity));
    }
}
