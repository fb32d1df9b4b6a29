/*
 * Routes clicks on the effect screen by the kind fixed at construction. Kind 0 starts or stops the
 * preview of its row's effect, and kind 1 saves the sound with that effect on a worker thread. Any
 * other kind goes back. Kinds 0 and 1 read the effect, so they need the three-argument
 * constructor.
 */
package handlers;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.EffectRenderController;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.EffectObject;

/**
 * Clicks on the effect screen. Kind 0: play or stop the row's effect; kind 1: save the sound with
 * the row's effect; kind 2: back.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final EffectActivity activity;
    public final int kind;
    public final EffectObject effect;

    public EffectClickListener(EffectActivity activity, int kind) {
        this(activity, kind, null);
    }

    public EffectClickListener(EffectActivity activity, int kind, EffectObject effect) {
        this.activity = activity;
        this.kind = kind;
        this.effect = effect;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The flag is read before stopPlaying runs, so a click on the row that was playing
                // only stops playback and returns.
                boolean wasPlaying = effect.isPlaying();
                activity.stopPlaying();
                if (wasPlaying) {
                    return;
                }
                // applyEffects only adds processors, so the previous effect's are cleared first.
                activity.processingChain.reset();
                activity.applyEffects(effect, activity.processingChain, false);
                // Both the row and the activity are marked as playing, so the next click on this
                // row takes the stop-only path above.
                effect.setPlaying(true);
                activity.isPlaying = true;
                activity.sampleEvent.play();
                // Redraws the rows so the new play state shows.
                activity.effectAdapter.notifyDataSetChanged();
                break;
            case 1:
                EffectRenderController controller = new EffectRenderController(activity, effect);
                controller.onRenderStart();
                // render runs on the new thread. onRenderFinished is posted back to the UI thread
                // only after render returns.
                new Thread(() -> {
                    controller.render();
                    activity.runOnUiThread(controller::onRenderFinished);
                }).start();
                break;
            default:
                activity.goBack();
        }
    }
}
