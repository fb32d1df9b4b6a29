package runnables;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;
import com.gallanex.voiceeffects.funnyvoice.R;

/**
 * Kind 11: the engine could not play the sound; playback stops and the screen closes with an error.
 */
public final class ErrorRunnable implements Runnable {
    public final EffectActivity.PlaybackListener owner;
    public final int kind;

    public ErrorRunnable(EffectActivity.PlaybackListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.activity.stopPlaying();
        owner.activity.showError(R.string.error_initializing_player);
    }
}
