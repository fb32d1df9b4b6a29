// Stand-in for MWEngine's native bridge (libmwengine.so is absent): plain static Java methods under
// the names the SWIG wrappers call. renderEvent renders a SampleEvent to a 16-bit WAV with its rate
// (resampled), direction (reversed when false) and the chain's processors applied. The engine-wide
// AudioEngine calls keep plain values; with no sound device nothing is recorded or bounced.
package nl.ralnoza.mwengine.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MWEngineCoreJNI {
    private static volatile boolean interrupted;
    private static int amountOfBars, samplesPerBar, samplesPerBeat, samplesPerStep, stepsPerBar;

    // AudioRenderer
    public static long new_AudioRenderer() { return 0L; }
    /**
     * Frees nothing here, whereas the SWIG-generated delete_ calls release the native C++ object
     * behind the pointer.
     */
    public static void delete_AudioRenderer(long cPtr) { }
    public static boolean AudioRenderer_isInterrupted_get() { return interrupted; }
    public static void AudioRenderer_isInterrupted_set(boolean value) { interrupted = value; }
    public static void AudioRenderer_interrupt() { interrupted = true; }
    /** Merging files is not part of the stand-in. */
    public static boolean AudioRenderer_mergeFiles(String first, String second, String output, boolean option) { return false; }
    /** Rendering a file directly is not part of the stand-in. */
    public static boolean AudioRenderer_renderFile(String input, String output, long chainPtr, ProcessingChain chain) { return false; }

    public static boolean AudioRenderer_renderEvent(String outputFile, long eventPtr, BaseAudioEvent event, long chainPtr, ProcessingChain chain) {
        interrupted = false;
        SampleEvent sampleEvent = (SampleEvent) event;
        AudioBuffer in = sampleEvent.getSample();
        int ch = in.channels, frames = in.frames();
        float rate = sampleEvent.getPlaybackRate();
        int outFrames = (int) (frames / rate);
        float[] out = new float[outFrames * ch];
        for (int i = 0; i < outFrames; i++) {
            double src = i * (double) rate;
            int j = (int) src;
            float frac = (float) (src - j);
            int dst = sampleEvent.getPlaybackDirection() ? i : outFrames - 1 - i;
            for (int c = 0; c < ch; c++) {
                float a = in.samples[j * ch + c];
                float b = j + 1 < frames ? in.samples[(j + 1) * ch + c] : a;
                out[dst * ch + c] = a + (b - a) * frac;
            }
        }
        if (chain != null) {
            for (BaseProcessor processor : chain.processors) processor.process(out);
        }
        if (interrupted) return false;
        ByteBuffer wav = ByteBuffer.allocate(44 + out.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + out.length * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) ch).putInt(in.sampleRate)
                .putInt(in.sampleRate * ch * 2).putShort((short) (ch * 2)).putShort((short) 16)
                .put("data".getBytes()).putInt(out.length * 2);
        for (float v : out) wav.putShort((short) Math.round(Math.max(-1f, Math.min(1f, v)) * 32767));
        try (FileOutputStream stream = new FileOutputStream(outputFile)) {
            stream.write(wav.array());
        } catch (IOException e) {
            return false;
        }
        return !interrupted;
    }

    // BaseDynamicsProcessor: no native object, the processor passes the sound through
    public static long BaseDynamicsProcessor_SWIGUpcast(long cPtr) { return cPtr; }
    /**
     * Every constructor overload here returns the pointer 0 and keeps none of its arguments,
     * whereas the SWIG-generated ones allocate a native object and return its address.
     */
    public static long new_BaseDynamicsProcessor__SWIG_0(float attack, float release, int mixBufferLength) { return 0L; }
    public static long new_BaseDynamicsProcessor__SWIG_1(float attack, float release) { return 0L; }
    public static long new_BaseDynamicsProcessor__SWIG_2(float attack) { return 0L; }
    public static long new_BaseDynamicsProcessor__SWIG_3() { return 0L; }
    public static void delete_BaseDynamicsProcessor(long cPtr) { }
    /**
     * The attack, release and sample-rate setters drop their value, so these getters give 0
     * whatever was set, unlike the native processor, which reports what it stores.
     */
    public static float BaseDynamicsProcessor_getAttack(long cPtr, BaseDynamicsProcessor self) { return 0f; }
    public static float BaseDynamicsProcessor_getRelease(long cPtr, BaseDynamicsProcessor self) { return 0f; }
    public static float BaseDynamicsProcessor_getSampleRate(long cPtr, BaseDynamicsProcessor self) { return 0f; }
    public static void BaseDynamicsProcessor_setAttack(long cPtr, BaseDynamicsProcessor self, float value) { }
    public static void BaseDynamicsProcessor_setRelease(long cPtr, BaseDynamicsProcessor self, float value) { }
    public static void BaseDynamicsProcessor_setSampleRate(long cPtr, BaseDynamicsProcessor self, int value) { }

    // AudioEngine
    public static long new_AudioEngine() { return 0L; }
    public static void delete_AudioEngine(long cPtr) { }
    public static void AudioEngine_addChannelGroup(long cPtr, ChannelGroup group) { }
    public static void AudioEngine_removeChannelGroup(long cPtr, ChannelGroup group) { }
    public static int AudioEngine_amount_of_bars_get() { return amountOfBars; }
    public static void AudioEngine_amount_of_bars_set(int value) { amountOfBars = value; }
    public static int AudioEngine_samples_per_bar_get() { return samplesPerBar; }
    public static void AudioEngine_samples_per_bar_set(int value) { samplesPerBar = value; }
    public static int AudioEngine_samples_per_beat_get() { return samplesPerBeat; }
    public static void AudioEngine_samples_per_beat_set(int value) { samplesPerBeat = value; }
    public static int AudioEngine_samples_per_step_get() { return samplesPerStep; }
    public static void AudioEngine_samples_per_step_set(int value) { samplesPerStep = value; }
    public static int AudioEngine_steps_per_bar_get() { return stepsPerBar; }
    public static void AudioEngine_steps_per_bar_set(int value) { stepsPerBar = value; }
    public static long AudioEngine_getInputChannel() { return 0L; }
    public static long AudioEngine_masterBus_get() { return 0L; }
    public static void AudioEngine_masterBus_set(long cPtr, ProcessingChain chain) { }
    public static long AudioEngine_recordingState_get() { return 0L; }
    public static void AudioEngine_recordingState_set(long cPtr, AudioEngine.RecordingSettings value) { }
    public static void AudioEngine_recordDeviceInput(boolean record) { }
    public static void AudioEngine_reset() { }
    public static void AudioEngine_saveRecordedSnippet(int deviceBufferSize) { }
    public static void AudioEngine_setBounceOutputToFileState(int startBar, String fileName, int rangeStart, int rangeEnd) { }
    public static void AudioEngine_setRecordFullDuplexState(float correctLatency, int startBar, String fileName) { }
    public static void AudioEngine_setRecordInputToFileState(int startBar, String fileName, boolean withChain) { }
    public static void AudioEngine_setRecordOutputToFileState(int startBar, String fileName) { }
    public static void AudioEngine_setup(long bufferSize, long sampleRate, long channels, long bars) { }
    public static void AudioEngine_start(int driver) { }
    public static void AudioEngine_stop() { }
    public static void AudioEngine_unsetBounceOutputToFileState() { }
    public static void AudioEngine_unsetRecordFullDuplexState() { }
    public static void AudioEngine_unsetRecordInputToFileState() { }
    public static void AudioEngine_unsetRecordOutputToFileState() { }
    /**
     * Returns 0 here instead of the address of a newly allocated native RecordingSettings.
     */
    public static long new_AudioEngine_RecordingSettings() { return 0L; }
    public static void delete_AudioEngine_RecordingSettings(long cPtr) { }
    /**
     * Each RecordingSettings field getter here returns a fixed 0 or false and each setter drops
     * its value, whereas SWIG field accessors read and write the member of the native struct.
     */
    public static int AudioEngine_RecordingSettings_bounceRangeEnd_get(long cPtr, AudioEngine.RecordingSettings self) { return 0; }
    public static void AudioEngine_RecordingSettings_bounceRangeEnd_set(long cPtr, AudioEngine.RecordingSettings self, int value) { }
    public static int AudioEngine_RecordingSettings_bounceRangeStart_get(long cPtr, AudioEngine.RecordingSettings self) { return 0; }
    public static void AudioEngine_RecordingSettings_bounceRangeStart_set(long cPtr, AudioEngine.RecordingSettings self, int value) { }
    public static int AudioEngine_RecordingSettings_latency_get(long cPtr, AudioEngine.RecordingSettings self) { return 0; }
    public static void AudioEngine_RecordingSettings_latency_set(long cPtr, AudioEngine.RecordingSettings self, int value) { }
    public static boolean AudioEngine_RecordingSettings_bouncing_get(long cPtr, AudioEngine.RecordingSettings self) { return false; }
    public static void AudioEngine_RecordingSettings_bouncing_set(long cPtr, AudioEngine.RecordingSettings self, boolean value) { }
    public static boolean AudioEngine_RecordingSettings_correctLatency_get(long cPtr, AudioEngine.RecordingSettings self) { return false; }
    public static void AudioEngine_RecordingSettings_correctLatency_set(long cPtr, AudioEngine.RecordingSettings self, boolean value) { }
    public static boolean AudioEngine_RecordingSettings_inputToFile_get(long cPtr, AudioEngine.RecordingSettings self) { return false; }
    public static void AudioEngine_RecordingSettings_inputToFile_set(long cPtr, AudioEngine.RecordingSettings self, boolean value) { }
    public static boolean AudioEngine_RecordingSettings_outputToFile_get(long cPtr, AudioEngine.RecordingSettings self) { return false; }
    public static void AudioEngine_RecordingSettings_outputToFile_set(long cPtr, AudioEngine.RecordingSettings self, boolean value) { }
    public static boolean AudioEngine_RecordingSettings_recordDeviceInput_get(long cPtr, AudioEngine.RecordingSettings self) { return false; }
    public static void AudioEngine_RecordingSettings_recordDeviceInput_set(long cPtr, AudioEngine.RecordingSettings self, boolean value) { }
    public static boolean AudioEngine_RecordingSettings_recordInputWithChain_get(long cPtr, AudioEngine.RecordingSettings self) { return false; }
    public static void AudioEngine_RecordingSettings_recordInputWithChain_set(long cPtr, AudioEngine.RecordingSettings self, boolean value) { }
}
