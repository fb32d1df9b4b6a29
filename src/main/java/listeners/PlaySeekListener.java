/*
 * Seeks Play_Audio_Activity's player to the seek bar position when a drag ends.
 */
package listeners;

import android.widget.SeekBar;

import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;

public final class PlaySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Play_Audio_Activity activity;

    public PlaySeekListener(Play_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Only the end of a drag seeks; progress set by PlayProgressUpdater fires onProgressChanged,
     * which is empty, so those updates never seek.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.lastPosition = seekBar.getProgress();
        this.activity.mediaPlayer.seekTo((int) this.activity.lastPosition);
    }
}
