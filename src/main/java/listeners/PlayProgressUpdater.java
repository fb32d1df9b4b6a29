/*
 * Polls the media player every 10 ms on the given Handler and mirrors its position into the
 * elapsed label and the seek bar.
 */
package listeners;

import android.os.Handler;

import com.gallanex.voiceeffects.funnyvoice.Activity.Play_Audio_Activity;

public final class PlayProgressUpdater implements Runnable {
    public final Play_Audio_Activity activity;
    public final Handler handler;

    public PlayProgressUpdater(Play_Audio_Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            activity.lastPosition = activity.mediaPlayer.getCurrentPosition();
            activity.elapsedText.setText(activity.formatTime(activity.lastPosition));
            activity.seekBar.setProgress((int) activity.lastPosition);
            // The repost comes last, so an IllegalStateException from the player skips it and ends
            // the polling loop.
            this.handler.postDelayed(this, 10);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
