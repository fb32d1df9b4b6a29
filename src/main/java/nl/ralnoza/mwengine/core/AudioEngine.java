/*
 * Java handle to an audio engine whose state and work sit behind MWEngineCoreJNI. Every method
 * except the constructors, delete() and finalize() is static and takes no instance handle. Engine
 * setup, start and stop, channel groups, the timing values and the recording or bounce modes
 * therefore never depend on which AudioEngine object is used. An instance only holds a long handle
 * and an ownership flag, released by delete() or finalize(). The nested RecordingSettings follows
 * the same pattern and reads and writes each field through JNI with its own handle.
 */
package nl.ralnoza.mwengine.core;

public class AudioEngine {
  /**
   * True when this wrapper must free the object behind swigCPtr; only then does delete() call
   * delete_AudioEngine.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Handle of the underlying object; 0 means there is none or it has already been released.
   */
  private transient long swigCPtr;

  public AudioEngine() {
    // Creates a new object through JNI and takes ownership of it, so delete() or finalize() will
    // release it.
    this(MWEngineCoreJNI.new_AudioEngine(), true);
  }

  /**
   * Wraps an existing handle; pass cMemoryOwn false when something else frees the object, so
   * delete() only drops the handle.
   */
  public AudioEngine(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static void addChannelGroup(ChannelGroup chg) {
    // A null group reaches JNI as handle 0, because getCPtr maps null to 0.
    MWEngineCoreJNI.AudioEngine_addChannelGroup(ChannelGroup.getCPtr(chg), chg);
  }

  public static int getAmount_of_bars() {
    return MWEngineCoreJNI.AudioEngine_amount_of_bars_get();
  }

  public static long getCPtr(AudioEngine obj) {
    // Maps null to 0 so callers can pass a handle even for an absent object.
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  public static AudioChannel getInputChannel() {
    long cPtr = MWEngineCoreJNI.AudioEngine_getInputChannel();
    // A 0 handle becomes null; any other handle is wrapped as not owned by the new AudioChannel.
    return (cPtr == 0L) ? null : new AudioChannel(cPtr, false);
  }

  public static ProcessingChain getMasterBus() {
    long cPtr = MWEngineCoreJNI.AudioEngine_masterBus_get();
    // Same mapping as getInputChannel: 0 gives null, otherwise a non-owning ProcessingChain.
    return (cPtr == 0L) ? null : new ProcessingChain(cPtr, false);
  }

  public static RecordingSettings getRecordingState() {
    long cPtr = MWEngineCoreJNI.AudioEngine_recordingState_get();
    // Returns a non-owning view of the recording settings, or null for a 0 handle; its accessors
    // read the current values on each call.
    return (cPtr == 0L) ? null : new RecordingSettings(cPtr, false);
  }

  public static int getSamples_per_bar() {
    return MWEngineCoreJNI.AudioEngine_samples_per_bar_get();
  }

  public static int getSamples_per_beat() {
    return MWEngineCoreJNI.AudioEngine_samples_per_beat_get();
  }

  public static int getSamples_per_step() {
    return MWEngineCoreJNI.AudioEngine_samples_per_step_get();
  }

  public static int getSteps_per_bar() {
    return MWEngineCoreJNI.AudioEngine_steps_per_bar_get();
  }

  public static void recordDeviceInput(boolean shouldRecord) {
    MWEngineCoreJNI.AudioEngine_recordDeviceInput(shouldRecord);
  }

  public static void removeChannelGroup(ChannelGroup chg) {
    MWEngineCoreJNI.AudioEngine_removeChannelGroup(ChannelGroup.getCPtr(chg), chg);
  }

  public static void reset() {
    MWEngineCoreJNI.AudioEngine_reset();
  }

  public static void saveRecordedSnippet(int deviceBufferSize) {
    MWEngineCoreJNI.AudioEngine_saveRecordedSnippet(deviceBufferSize);
  }

  public static void setAmount_of_bars(int value) {
    MWEngineCoreJNI.AudioEngine_amount_of_bars_set(value);
  }

  public static void setBounceOutputToFileState(int startBar, String fileName, int bounceRangeStart, int bounceRangeEnd) {
    // The four arguments are forwarded unchanged; unsetBounceOutputToFileState is the matching
    // call.
    MWEngineCoreJNI.AudioEngine_setBounceOutputToFileState(startBar, fileName, bounceRangeStart, bounceRangeEnd);
  }

  public static void setMasterBus(ProcessingChain value) {
    // A null chain is passed as handle 0.
    MWEngineCoreJNI.AudioEngine_masterBus_set(ProcessingChain.getCPtr(value), value);
  }

  public static void setRecordFullDuplexState(float correctLatency, int startBar, String fileName) {
    MWEngineCoreJNI.AudioEngine_setRecordFullDuplexState(correctLatency, startBar, fileName);
  }

  public static void setRecordInputToFileState(int startBar, String fileName, boolean recordInputWithChain) {
    MWEngineCoreJNI.AudioEngine_setRecordInputToFileState(startBar, fileName, recordInputWithChain);
  }

  public static void setRecordOutputToFileState(int startBar, String fileName) {
    MWEngineCoreJNI.AudioEngine_setRecordOutputToFileState(startBar, fileName);
  }

  public static void setRecordingState(RecordingSettings value) {
    // A null settings object is passed as handle 0.
    MWEngineCoreJNI.AudioEngine_recordingState_set(RecordingSettings.getCPtr(value), value);
  }

  public static void setSamples_per_bar(int value) {
    MWEngineCoreJNI.AudioEngine_samples_per_bar_set(value);
  }

  public static void setSamples_per_beat(int value) {
    MWEngineCoreJNI.AudioEngine_samples_per_beat_set(value);
  }

  public static void setSamples_per_step(int value) {
    MWEngineCoreJNI.AudioEngine_samples_per_step_set(value);
  }

  public static void setSteps_per_bar(int value) {
    MWEngineCoreJNI.AudioEngine_steps_per_bar_set(value);
  }

  public static void setup(long bufferSize, long sampleRate, long amountOfChannels, long amountOfBars) {
    // All four values are Java longs passed straight through, with no range checks on this side.
    MWEngineCoreJNI.AudioEngine_setup(bufferSize, sampleRate, amountOfChannels, amountOfBars);
  }

  public static void start(Drivers.types device) {
    // The driver enum is sent as its swigValue() integer, so a null device throws
    // NullPointerException before any JNI call.
    MWEngineCoreJNI.AudioEngine_start(device.swigValue());
  }

  public static void stop() {
    MWEngineCoreJNI.AudioEngine_stop();
  }

  public static void unsetBounceOutputToFileState() {
    MWEngineCoreJNI.AudioEngine_unsetBounceOutputToFileState();
  }

  public static void unsetRecordFullDuplexState() {
    MWEngineCoreJNI.AudioEngine_unsetRecordFullDuplexState();
  }

  public static void unsetRecordInputToFileState() {
    MWEngineCoreJNI.AudioEngine_unsetRecordInputToFileState();
  }

  public static void unsetRecordOutputToFileState() {
    MWEngineCoreJNI.AudioEngine_unsetRecordOutputToFileState();
  }

  /**
   * Can be called repeatedly: after the first call swigCPtr is 0, so later calls, including the
   * one from finalize(), do nothing. Because it is synchronized, two threads cannot both pass the
   * checks on the same object.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        // The flag is cleared before the JNI delete so this wrapper releases the object at most
        // once.
        this.swigCMemOwn = false;
        MWEngineCoreJNI.delete_AudioEngine(this.swigCPtr);
      }
      // Non-owning wrappers also zero the handle, so after delete() they no longer refer to the
      // object.
      this.swigCPtr = 0L;
    }
  }

  @Override
  public void finalize() {
    // Lets garbage collection release an owned object that was never deleted explicitly.
    delete();
  }

  /**
   * Each accessor passes this wrapper's own handle, so a settings object must not be used after
   * delete() has zeroed it.
   */
  public static class RecordingSettings {
    protected transient boolean swigCMemOwn;

    private transient long swigCPtr;

    public RecordingSettings(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
    }

    public RecordingSettings() {
      // Creates a new settings object owned by this wrapper.
      this(MWEngineCoreJNI.new_AudioEngine_RecordingSettings(), true);
    }

    public static long getCPtr(RecordingSettings obj) {
      return (obj == null) ? 0L : obj.swigCPtr;
    }

    /**
     * Same release-once pattern as AudioEngine.delete(), here calling
     * delete_AudioEngine_RecordingSettings.
     */
    public synchronized void delete() {
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          MWEngineCoreJNI.delete_AudioEngine_RecordingSettings(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
    }

    @Override
    public void finalize() {
      delete();
    }

    public int getBounceRangeEnd() {
      // Each getter reads the value through JNI on every call; nothing is cached on the Java side.
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_bounceRangeEnd_get(this.swigCPtr, this);
    }

    public int getBounceRangeStart() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_bounceRangeStart_get(this.swigCPtr, this);
    }

    public boolean getBouncing() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_bouncing_get(this.swigCPtr, this);
    }

    public boolean getCorrectLatency() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_correctLatency_get(this.swigCPtr, this);
    }

    public boolean getInputToFile() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_inputToFile_get(this.swigCPtr, this);
    }

    public int getLatency() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_latency_get(this.swigCPtr, this);
    }

    public boolean getOutputToFile() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_outputToFile_get(this.swigCPtr, this);
    }

    public boolean getRecordDeviceInput() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_recordDeviceInput_get(this.swigCPtr, this);
    }

    public boolean getRecordInputWithChain() {
      return MWEngineCoreJNI.AudioEngine_RecordingSettings_recordInputWithChain_get(this.swigCPtr, this);
    }

    public void setBounceRangeEnd(int value) {
      // Each setter passes the value through without any check on the Java side.
      MWEngineCoreJNI.AudioEngine_RecordingSettings_bounceRangeEnd_set(this.swigCPtr, this, value);
    }

    public void setBounceRangeStart(int value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_bounceRangeStart_set(this.swigCPtr, this, value);
    }

    public void setBouncing(boolean value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_bouncing_set(this.swigCPtr, this, value);
    }

    public void setCorrectLatency(boolean value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_correctLatency_set(this.swigCPtr, this, value);
    }

    public void setInputToFile(boolean value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_inputToFile_set(this.swigCPtr, this, value);
    }

    public void setLatency(int value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_latency_set(this.swigCPtr, this, value);
    }

    public void setOutputToFile(boolean value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_outputToFile_set(this.swigCPtr, this, value);
    }

    public void setRecordDeviceInput(boolean value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_recordDeviceInput_set(this.swigCPtr, this, value);
    }

    public void setRecordInputWithChain(boolean value) {
      MWEngineCoreJNI.AudioEngine_RecordingSettings_recordInputWithChain_set(this.swigCPtr, this, value);
    }
  }
}
