/*
 * Moves EffectActivity's seek bar to a reported playback position, or stops playback once the
 * rate-scaled position crosses the end threshold.
 */
package listeners;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;

import logging.DebugLog;

public final class EffectProgressRunnable implements Runnable {
    public final EffectActivity.PlaybackListener owner;
    public final int position;

    public EffectProgressRunnable(EffectActivity.PlaybackListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        EffectActivity effectActivity = this.owner.activity;
        // Divides by the playback rate and truncates; for example, position 1500 at rate 1.5 gives
        // 1000.
        int adjustedPosition = (int) (this.position / effectActivity.sampleEvent.getPlaybackRate());
        // Outside reverse mode, reaching 990 with nonzero saved progress skips to stopPlaying
        // below; for example, position 1980 at rate 2.0 gives 990. Zero saved progress keeps even
        // large values in this branch.
        if (adjustedPosition < 990 || effectActivity.progress == 0 || effectActivity.reversed) {
            // In reverse, 1000 or more is first reduced by 1000 and then stops at 990 or above;
            // for example, 1995 becomes 995 and playback stops.
            if (effectActivity.reversed && adjustedPosition >= 1000) {
                adjustedPosition -= 1000;
            }
            if (effectActivity.reversed && adjustedPosition >= 990) {
                DebugLog.log("Playback finished 2");
                this.owner.activity.stopPlaying();
                return;
            } else if (effectActivity.isPlaying) {
                effectActivity.seekBar.setProgress(adjustedPosition);
                // The seek bar gets the scaled value, but progress stores the raw position.
                effectActivity.progress = this.position;
                return;
            } else {
                return;
            }
        }
        DebugLog.log("Playback finished");
        effectActivity.stopPlaying();
    }
}
