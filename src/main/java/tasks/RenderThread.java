/*
 * Sets up playback of a WAV file for the effect screen on its own thread. run registers the file
 * as the sample "file_sample". It builds the instrument and a sample event that plays it with
 * position notifications, and creates one of each effect processor. It then takes the instrument
 * channel's processing chain, which effect playback resets and fills. Last, it starts the engine
 * and dismisses the loading dialog.
 */
package tasks;

import com.gallanex.voiceeffects.funnyvoice.Activity.EffectActivity;
import com.gallanex.voiceeffects.funnyvoice.R;

import nl.ralnoza.mwengine.core.BitCrusher;
import nl.ralnoza.mwengine.core.Delay;
import nl.ralnoza.mwengine.core.Flanger;
import nl.ralnoza.mwengine.core.Gain;
import nl.ralnoza.mwengine.core.JavaUtilities;
import nl.ralnoza.mwengine.core.PitchShifter;
import nl.ralnoza.mwengine.core.Reverb;
import nl.ralnoza.mwengine.core.ReverbSM;
import nl.ralnoza.mwengine.core.SampleEvent;
import nl.ralnoza.mwengine.core.SampleManager;
import nl.ralnoza.mwengine.core.SampledInstrument;

/**
 * Loads the WAV at audioPath into the engine as "file_sample", builds the instrument, its sample
 * event and the effect processors, starts the engine and closes the loading dialog.
 */
public final class RenderThread extends Thread {
    public final String audioPath;
    public final EffectActivity activity;

    public RenderThread(String audioPath, EffectActivity activity) {
        this.audioPath = audioPath;
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the sample can't be created, an error is shown and no activity field is set. The
        // engine stays stopped and the dialog stays open.
        if (!JavaUtilities.createSampleFromFile("file_sample", audioPath)) {
            activity.showError(R.string.error_initializing_player);
            return;
        }
        activity.instrument = new SampledInstrument();
        // The event is bound to the instrument, so the instrument is made first.
        activity.sampleEvent = new SampleEvent(activity.instrument);
        activity.sampleEvent.setSample(SampleManager.getSample("file_sample"));
        activity.sampleEvent.setNotifyPlaybackPosition(true);

        activity.pitchShifter = new PitchShifter();
        activity.flanger = new Flanger();
        activity.reverb = new Reverb();
        activity.reverbSM = new ReverbSM();
        activity.gain = new Gain();
        activity.delay = new Delay();
        activity.bitCrusher = new BitCrusher();
        // EffectClickListener resets this chain before applyEffects adds to it, so it has to be
        // set before any row is played.
        activity.processingChain = activity.instrument.getAudioChannel().getProcessingChain();

        // The engine starts only after the event, processors and chain exist.
        activity.engine.start();
        // Dialog.dismiss may be called from any thread.
        activity.loadingDialog.dismiss();
    }
}
