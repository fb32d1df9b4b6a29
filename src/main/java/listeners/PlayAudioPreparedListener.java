package listeners;

import android.media.MediaPlayer;
import android.os.Handler;

import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;

/**
 * Runs once the player is ready; only then are duration and position valid to read.
 */
public final class PlayAudioPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    public final Play_Audio_Activity activity;

    public PlayAudioPreparedListener(Play_Audio_Activity play_Audio_Activity) {
        this.activity = play_Audio_Activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Play_Audio_Activity play_Audio_Activity = this.activity;
        play_Audio_Activity.totalDuration = (long) play_Audio_Activity.mediaPlayer.getDuration();
        play_Audio_Activity.lastPosition = (long) play_Audio_Activity.mediaPlayer.getCurrentPosition();
        play_Audio_Activity.totalText.setText(play_Audio_Activity.formatTime(play_Audio_Activity.totalDuration));
        play_Audio_Activity.elapsedText.setText(play_Audio_Activity.formatTime(play_Audio_Activity.lastPosition));
        // The seek bar runs in the player's milliseconds: a 65000 ms file gives max 65000.
        play_Audio_Activity.seekBar.setMax((int) play_Audio_Activity.totalDuration);
        Handler handler = new Handler();
        // The first progress update is 10 ms after prepare and repeats from there.
        handler.postDelayed(new PlayProgressUpdater(play_Audio_Activity, handler), 10);
        // Attached only after prepare, so no seek can reach an unprepared player.
        play_Audio_Activity.seekBar.setOnSeekBarChangeListener(new PlaySeekListener(play_Audio_Activity));
    }
}
