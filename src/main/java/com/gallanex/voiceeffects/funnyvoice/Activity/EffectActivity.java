/*
 * Applies voice effects to a single audio file and plays it through the MWEngine audio engine.
 * onCreate reads the file path from the "KEY_PATH_AUDIO" extra. A .wav file goes straight to
 * initEngine and loadEffects. An .mp3 starts Mp3ConvertRunnable on a background thread instead,
 * and any other extension raises IllegalArgumentException, which is shown as an error. initEngine
 * creates the engine and its output, reads the sample rate and duration from the file, and starts
 * a RenderThread behind a loading dialog. Effects come from the shared EffectStore singleton,
 * which LoadEffectsTask fills when it is empty. applyEffects configures processors for one
 * EffectObject, releaseResources tears everything down, and PlaybackListener forwards engine
 * notifications to the UI thread.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.ModelClass.EffectObject;
import adapters.EffectAdapter;
import data.EffectStore;
import handlers.EffectClickListener;
import listeners.BaseActivity;
import listeners.EffectFailureRunnable;
import listeners.EffectProgressRunnable;
import listeners.Mp3ConvertRunnable;
import logging.DebugLog;
import runnables.ErrorRunnable;
import tasks.LoadEffectsTask;
import tasks.RenderThread;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.ralnoza.mwengine.MWEngine;
import nl.ralnoza.mwengine.core.AudioRenderer;
import nl.ralnoza.mwengine.core.BitCrusher;
import nl.ralnoza.mwengine.core.Delay;
import nl.ralnoza.mwengine.core.Drivers;
import nl.ralnoza.mwengine.core.Flanger;
import nl.ralnoza.mwengine.core.Gain;
import nl.ralnoza.mwengine.core.Notifications;
import nl.ralnoza.mwengine.core.PitchShifter;
import nl.ralnoza.mwengine.core.ProcessingChain;
import nl.ralnoza.mwengine.core.Reverb;
import nl.ralnoza.mwengine.core.ReverbSM;
import nl.ralnoza.mwengine.core.SampleEvent;
import nl.ralnoza.mwengine.core.SampleManager;
import nl.ralnoza.mwengine.core.SampledInstrument;

public class EffectActivity extends BaseActivity implements View.OnClickListener {

    public File audioFile;
    public String audioPath, audioTitle;
    public ListView listView;
    public SeekBar seekBar;
    public TextView durationText;
    public ImageView backButton;
    public ArrayList<EffectObject> effectObjects;
    public long durationMs;
    public EffectAdapter effectAdapter;
    /**
     * Taken from the EffectStore singleton at construction; the singleton is created if absent.
     */
    public final EffectStore store;
    public MWEngine engine;
    public MWEngine.IObserver observer;
    /**
     * Starts at the device's recommended rate and is replaced by the file's own rate when
     * initEngine can read it.
     */
    public int sampleRate;
    public int recommendedSampleRate;
    public int recommendedBufferSize;
    /**
     * While true, releaseResources does nothing, and an engine playback error interrupts the
     * renderer.
     */
    public final AtomicBoolean rendering;
    public Dialog loadingDialog;
    public Thread convertThread;
    public RenderThread renderThread;
    public final AtomicBoolean loaded;
    public final AtomicBoolean initialized;
    public final AtomicBoolean interrupted;
    public boolean isPlaying;
    public int progress;
    /**
     * Cached enum values. The engine's integer notification ids are used as indexes, so id n maps
     * to the nth constant.
     */
    public final Notifications.ids[] notificationIds;
    /**
     * Multiplier applied on top of each effect's own rate; at 1.0 an effect rate of 1.5 stays 1.5.
     */
    public float playbackRate;
    /**
     * AAudio on Android 10 (Q) and later, OpenSL ES on earlier versions.
     */
    public final Drivers.types driverType;
    public SampledInstrument instrument;
    public SampleEvent sampleEvent;
    public SampleEvent previewEvent;

    /**
     * applyEffects configures these processors and adds them to a chain; releaseResources deletes
     * each one and sets it to null.
     */
    public PitchShifter pitchShifter;
    public Flanger flanger;
    public Reverb reverb;
    public ReverbSM reverbSM;
    public Gain gain;
    public Delay delay;
    public BitCrusher bitCrusher;
    public ProcessingChain processingChain;

    {
        // Runs at construction, before onCreate, so the final fields and the shared store exist
        // before any lifecycle method runs.
        if (EffectStore.instance == null) {
            EffectStore.instance = new EffectStore();
        }
        this.store = EffectStore.instance;

        this.progress = 0;
        this.isPlaying = false;
        this.reversed = false;
        this.rendering = new AtomicBoolean(false);
        this.loaded = new AtomicBoolean(false);
        this.initialized = new AtomicBoolean(false);
        this.interrupted = new AtomicBoolean(false);
        this.notificationIds = Notifications.ids.values();
        this.playbackRate = 1.0f;
        this.driverType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Drivers.types.AAUDIO
                : Drivers.types.OPENSL;
    }

    /**
     * Set by applyEffects: true while the chosen effect plays the sample backwards. The
     * initializer above also sets it to false.
     */
    public boolean reversed;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_effect);

        DebugLog.log("EffectActivity started 1");

        seekBar = findViewById(R.id.seek_bar);
        listView = findViewById(R.id.effect_list);
        backButton = findViewById(R.id.back_button);
        durationText = findViewById(R.id.duration);

        backButton.setOnClickListener(new EffectClickListener(this, 2));

        Intent intent = getIntent();

        if (intent != null) {
            DebugLog.log("EffectActivity started 2");
            audioPath = intent.getStringExtra("KEY_PATH_AUDIO");
            if (audioPath != null && !audioPath.isEmpty()) {
                try {
                    // prepareAudio returns false for an MP3 because conversion runs on its own
                    // thread, so the engine and effects are not set up here.
                    if (prepareAudio()) {
                        initEngine();
                        loadEffects();
                    }
                } catch (final IllegalArgumentException e) {
                    final String reason = e.getMessage();
                    DebugLog.log("init 2: " + reason);
                    showError(R.string.error_initializing_player);
                }
            } else {
                DebugLog.log("init 1");
                showError(R.string.error_missing_parameter);
            }

            // Returning here means the error below is shown only when the intent itself is null.
            return;
        }

        DebugLog.log("EffectActivity started 3");
        showError(R.string.error_missing_parameter);
    }

    public final boolean prepareAudio() {
        // The extension checks are case-sensitive, so "a.WAV" fails both and is rejected. For
        // "/x/song.ogg" the message ends in ".ogg"; for a path with no dot the extension is empty.
        if (audioPath.endsWith(".wav")) {
            return true;
        }

        if (!audioPath.endsWith(".mp3")) {
            final int dot = audioPath.lastIndexOf(".");
            final String ext = dot > -1 ? audioPath.substring(dot) : "";

            throw new IllegalArgumentException("Unsupported file format: " + ext);
        }

        // convert MP3 to WAV

        DebugLog.log("Convert MP3 to WAV");

        showLoadingDialog();

        convertThread = new Thread(new Mp3ConvertRunnable(this));
        convertThread.start();

        // false tells onCreate to skip initEngine and loadEffects.
        return false;
    }

    public final void initEngine() {
        initialized.compareAndSet(false, false);

        // The observer has to exist first, because the engine constructor takes it.
        observer = new PlaybackListener(this);

        // If an engine is already initialized, this activity disposes its own engine (if it has
        // one), shows an error and returns without building a new one.
        if (MWEngine.isInitialized()) {
            if (engine != null) {
                try {
                    engine.dispose();
                    engine = null;
                } catch (Exception ignored) {
                }
            }
            showError(R.string.error_missing_parameter);
            return;
        }

        engine = new MWEngine(observer);

        recommendedSampleRate = MWEngine.getRecommendedSampleRate(this);
        recommendedBufferSize = MWEngine.getRecommendedBufferSize(this);

        sampleRate = recommendedSampleRate;

        MWEngine.optimizePerformance(this);

        // Only the first track is read. KEY_DURATION is in microseconds, so dividing by 1000 gives
        // milliseconds. On any failure the exception is ignored: sampleRate keeps the recommended
        // rate and durationMs keeps its previous value, which is 0 on the first run. The extractor
        // is released in every case.
        final MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(audioPath);

            final MediaFormat format = extractor.getTrackFormat(0);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            durationMs = format.getLong(MediaFormat.KEY_DURATION) / 1000;

        } catch (final Exception ignored) {
        } finally {
            extractor.release();
        }

        // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, shown as
        // "01:02:05". 95,000 ms has no hours and is shown as "01:35".
        int duration = (int) durationMs;
        final int hours = duration / (60 * 60000);
        final int minutes = (duration / 60000) % 60;
        final int seconds = (duration % 60000) / 1000;

        String timeFormat;
        if (hours > 0) {
            timeFormat = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeFormat = String.format("%02d:%02d", minutes, seconds);
        }
        durationText.setText(timeFormat);

        // The output opens at the device's recommended rate and buffer size; the file's sampleRate
        // is not passed here.
        engine.createOutput(recommendedSampleRate, recommendedBufferSize, 1, 1, driverType);

        showLoadingDialog();

        // The loading dialog is shown before the render thread starts; the thread gets the path
        // and this activity.
        renderThread = new RenderThread(audioPath, this);
        renderThread.start();
    }

    public final void releaseResources() {
        // While rendering is set the whole call does nothing, so native objects the render may use
        // are left in place.
        if (rendering.get()) {
            return;
        }
        try {
            // Events stop and the chain is deleted before the engine stops and its master bus
            // processors are reset; the instrument, events and processors are deleted after that.
            if (sampleEvent != null) {
                sampleEvent.stop();
            }
            if (previewEvent != null) {
                previewEvent.stop();
                previewEvent.delete();
            }
            if (processingChain != null) {
                processingChain.delete();
            }
            if (engine != null) {
                engine.stop();
                engine.getMasterBusProcessors().reset();
            }

            if (instrument != null) instrument.delete();
            if (sampleEvent != null) sampleEvent.delete();
            if (pitchShifter != null) pitchShifter.delete();
            if (flanger != null) flanger.delete();
            if (reverb != null) reverb.delete();
            if (reverbSM != null) reverbSM.delete();
            if (gain != null) gain.delete();
            if (delay != null) delay.delete();
            if (bitCrusher != null) bitCrusher.delete();
            if (processingChain != null) processingChain.delete();

            // Samples are flushed only when one is registered under the "file_sample" key.
            if (SampleManager.hasSample("file_sample")) {
                SampleManager.flushSamples();
            }


            // Nulling the references lets later null checks, such as those in stopPlaying, skip
            // objects that have already been deleted.
            pitchShifter = null;
            flanger = null;
            reverb = null;
            reverbSM = null;
            gain = null;
            delay = null;
            bitCrusher = null;
            sampleEvent = null;
            processingChain = null;
            previewEvent = null;
            observer = null;

            if (engine != null) {
                engine.dispose();
                engine = null;
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            goBack();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only threads still alive are interrupted, and this happens before releaseResources runs.
        if (renderThread != null && renderThread.isAlive()) {
            try {
                renderThread.interrupt();
            } catch (final Exception ignored) {
            }
        }
        if (convertThread != null && convertThread.isAlive()) {
            try {
                convertThread.interrupt();
            } catch (final Exception ignored) {
            }
        }
        releaseResources();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback and the engine stop on pause; onResume restarts the engine and reloads the
        // effects.
        stopPlaying();
        if (engine != null) {
            engine.stop();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (engine != null && !engine.isRunning()) {
            engine.start();
        }
        // onCreate and onResume both call loadEffects, so each resume sets a fresh adapter when
        // effects are present.
        loadEffects();
    }

    /**
     * Marks every stored effect as not playing and refreshes the list, so no row still shows as
     * playing.
     */
    public final void resetEffectStates() {
        if (EffectStore.instance == null) {
            EffectStore.instance = new EffectStore();
        }
        EffectStore effectStore = EffectStore.instance;

        if (effectStore.effects != null && effectStore.effects.size() > 0) {
            for (EffectObject effect : effectStore.effects) {
                effect.setPlaying(false);
            }
        }

        if (effectAdapter != null) {
            effectAdapter.notifyDataSetChanged(); // Notify the adapter that the data set has changed
        }
    }


    public final void loadEffects() {
        if (EffectStore.instance == null) {
            EffectStore.instance = new EffectStore();
        }
        EffectStore effectStore = EffectStore.instance;

        // This refers to the store's own list, not a copy, so the adapter shows the shared list.
        effectObjects = effectStore.effects;
        if (effectObjects != null && !effectObjects.isEmpty()) {
            // Flips loaded from false to true once; later calls leave it true.
            loaded.compareAndSet(false, true);
            effectAdapter = new EffectAdapter(this, effectObjects);
            listView.setAdapter(effectAdapter);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress is passed as thousandths of the sample, so 250 seeks a quarter of
                    // the way in.
                    sampleEvent.setPlaybackPositionThousandths(seekBar.getProgress());
                }
            });

        } else {
            // EMPTY LIST OBJECTS
            LoadEffectsTask loadEffectsTask = new LoadEffectsTask(new LoadEffectsTask.Callback(this));
            // Runs when the store has no effects; the task's callback is bound to this activity.
            loadEffectsTask.execute();
        }
    }

    public final void showError(final int id) {
        // Posts to the UI thread, so worker threads such as the render and conversion threads can
        // call showError.
        runOnUiThread(new EffectFailureRunnable(this, id));
    }


    /**
     * Same reuse pattern as the other screens: the dialog is built once, cannot be cancelled, and
     * is shown only if not already visible.
     */
    public final void showLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new Dialog(this, R.style.CustomDialogTheme);
            this.loadingDialog.setContentView(R.layout.progress_dialog);
            this.loadingDialog.setCancelable(false);
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    /**
     * Stops and rewinds the sample, mutes reverbSM and resets the delay so effect state does not
     * carry into the next play, then resets the seek bar and the effect rows.
     */
    public final void stopPlaying() {
        if (sampleEvent != null) {
            DebugLog.log("Stop playing 1");
            sampleEvent.stop();
            DebugLog.log("Stop playing 2");
            sampleEvent.resetPosition();
        }

        if (reverbSM != null) {
            DebugLog.log("Stop playing 3");
            reverbSM.mute();
        }

        if (delay != null) {
            DebugLog.log("Stop playing 4");
            delay.reset();
        }

        isPlaying = false;
        progress = 0;
        seekBar.setProgress(0);

        resetEffectStates();
    }

    /**
     * With fromSave set, the live sampleEvent's rate and reverse direction are left alone;
     * otherwise the effect's rate times playbackRate is applied, e.g. 0.8 × 1.0 = 0.8.
     */
    public final void applyEffects(final EffectObject effect, final ProcessingChain chain, final boolean fromSave) {
        DebugLog.log("Apply effects, from save: " + fromSave);

        if (!fromSave) {
            sampleEvent.setPlaybackRate(effect.getRate() * playbackRate);
        }

        // A reverse effect returns here, so no processors are added to the chain. With fromSave
        // set, a reverse effect changes nothing at all.
        if (effect.isReverse()) {
            if (!fromSave) {
                DebugLog.log("Set playback direction to reverse");
                sampleEvent.setPlaybackDirection(false);
                reversed = true;
            }
            return;
        }

        // A forward effect always resets the direction and the reversed flag, even when fromSave
        // is set.
        DebugLog.log("Set playback direction to forward");
        sampleEvent.setPlaybackDirection(true);
        reversed = false;

        // A pitch of exactly 1 means no shift, so the shifter stays out of the chain.
        if (effect.getPitch() != 1f) {
            DebugLog.log("Set pitch shift");
            pitchShifter.setPitchShift(effect.getPitch());
            chain.addProcessor(pitchShifter);
        }
        if (effect.hasFlanger()) {
            DebugLog.log("Set flanger");
            chain.addProcessor(flanger);
        }
        // An empty array means the effect is absent. A non-empty array must hold 4 values for
        // reverb, 6 for reverbSM and 3 each for bitCrusher and delay, in the order they are read
        // here. Processors join the chain in this fixed order: pitch, flanger, reverb, reverbSM,
        // bitCrusher, delay, gain.
        if (effect.getReverb().length > 0) {
            DebugLog.log("Set reverb");
            reverb.setSize((effect.getReverb()[0]));
            reverb.setHFDamp((effect.getReverb()[1]));
            reverb.setMix((effect.getReverb()[2]));
            reverb.setOutput((effect.getReverb()[3]));
            chain.addProcessor(reverb);
        }
        if (effect.getReverbSM().length > 0) {
            DebugLog.log("Set reverbSM");
            reverbSM.setRoomSize((effect.getReverbSM()[0]));
            reverbSM.setDamp((effect.getReverbSM()[1]));
            reverbSM.setWet((effect.getReverbSM()[2]));
            reverbSM.setDry((effect.getReverbSM()[3]));
            reverbSM.setWidth((effect.getReverbSM()[4]));
            reverbSM.setMode((effect.getReverbSM()[5]));
            chain.addProcessor(reverbSM);
        }
        if (effect.getBitCrusher().length > 0) {
            DebugLog.log("Set bit crusher");
            bitCrusher.setAmount((effect.getBitCrusher()[0]));
            bitCrusher.setInputMix((effect.getBitCrusher()[1]));
            bitCrusher.setOutputMix((effect.getBitCrusher()[2]));
            chain.addProcessor(bitCrusher);
        }
        if (effect.getDelay().length > 0) {
            DebugLog.log("Set delay");
            // The delay is reset before it is reconfigured. The delay time is truncated to int, so
            // 250.7 becomes 250.
            delay.reset();
            delay.setDelayTime((int) (effect.getDelay()[0]));
            delay.setMix((effect.getDelay()[1]));
            delay.setFeedback((effect.getDelay()[2]));
            chain.addProcessor(delay);
        }
        // Gain joins the chain only when it is positive; 0 or a negative value leaves it out.
        if (effect.getGain() > 0) {
            DebugLog.log("Set gain");
            gain.setAmount((effect.getGain()));
            chain.addProcessor(gain);
        }
    }

    /**
     * Receives the engine's notifications, on the engine's thread, and hands them to the UI thread.
     */
    public static final class PlaybackListener implements MWEngine.IObserver {
        public final EffectActivity activity;

        public PlaybackListener(EffectActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleNotification(final int aNotificationId) {
            // Only ERROR_PLAYING_AUDIO is handled by this overload.
            if (activity.notificationIds[aNotificationId] == Notifications.ids.ERROR_PLAYING_AUDIO) {

                // The renderer is interrupted only while rendering is set and no interrupt has
                // been recorded.
                if (!activity.interrupted.get() && activity.rendering.get()) {
                    DebugLog.log("Error playing audio, interrupting rendering");
                    AudioRenderer.interrupt();
                }

                activity.runOnUiThread(new ErrorRunnable(this, 11));
            }
        }

        @Override
        public void handleNotification(final int aNotificationId, int aParam) {
            // The position value in aParam is posted to the UI thread; other notification ids are
            // ignored.
            if (activity.notificationIds[aNotificationId] == Notifications.ids.PLAYBACK_POSITION_UPDATED) {
                activity.runOnUiThread(new EffectProgressRunnable(this, aParam));
            }
        }
    }
}
