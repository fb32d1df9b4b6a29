/*
 * Offers file rendering and merging as static JNI calls, plus a shared interrupted flag that can
 * be read, set or raised through interrupt(). An instance only carries a handle, owned or
 * borrowed, that delete() or finalize() releases.
 */
package nl.ralnoza.mwengine.core;

public class AudioRenderer {
  protected transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  public AudioRenderer(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public AudioRenderer() {
    this(MWEngineCoreJNI.new_AudioRenderer(), true);
  }
  
  public static long getCPtr(AudioRenderer obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }
  
  public static boolean getIsInterrupted() {
    return MWEngineCoreJNI.AudioRenderer_isInterrupted_get();
  }
  
  public static void interrupt() {
    MWEngineCoreJNI.AudioRenderer_interrupt();
  }
  
  public static boolean mergeFiles(String firstFile, String secondFile, String outputFile, boolean mergeOption) {
    // The boolean result of the JNI call is returned unchanged.
    return MWEngineCoreJNI.AudioRenderer_mergeFiles(firstFile, secondFile, outputFile, mergeOption);
  }
  
  public static boolean renderEvent(String outputFile, BaseAudioEvent event, ProcessingChain chain) {
    // A null event or chain is passed as handle 0 through getCPtr, together with the Java object
    // itself.
    return MWEngineCoreJNI.AudioRenderer_renderEvent(outputFile, BaseAudioEvent.getCPtr(event), event, ProcessingChain.getCPtr(chain), chain);
  }
  
  public static boolean renderFile(String inputFile, String outputFile, ProcessingChain chain) {
    return MWEngineCoreJNI.AudioRenderer_renderFile(inputFile, outputFile, ProcessingChain.getCPtr(chain), chain);
  }
  
  public static void setIsInterrupted(boolean value) {
    MWEngineCoreJNI.AudioRenderer_isInterrupted_set(value);
  }
  
  /**
   * Releases at most once: the flag is cleared before delete_AudioRenderer and the handle is
   * zeroed, so repeat calls and finalize() do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        MWEngineCoreJNI.delete_AudioRenderer(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  @Override
  public void finalize() {
    delete();
  }
}
