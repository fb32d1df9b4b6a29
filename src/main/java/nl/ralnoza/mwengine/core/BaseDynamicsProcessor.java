/*
 * Adds attack, release and sample rate accessors on top of BaseProcessor, each forwarded through
 * JNI with this class's own handle. On construction the base class receives an upcast handle
 * derived from the same pointer, so one object is referenced through two handles, one held at each
 * class level. delete() clears this level first and then hands over to the base class.
 */
package nl.ralnoza.mwengine.core;

public class BaseDynamicsProcessor extends BaseProcessor {
  private transient long swigCPtr;
  
  public BaseDynamicsProcessor(long cPtr, boolean cMemoryOwn) {
    // The base class gets the handle converted by BaseDynamicsProcessor_SWIGUpcast, while this
    // class keeps the raw cPtr for its own JNI calls; ownership is stored once, in the inherited
    // swigCMemOwn.
    super(MWEngineCoreJNI.BaseDynamicsProcessor_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }
  
  public BaseDynamicsProcessor() {
    // Each overload calls a different JNI constructor chosen by argument count, and each creates a
    // new object owned by this wrapper.
    this(MWEngineCoreJNI.new_BaseDynamicsProcessor__SWIG_3(), true);
  }
  
  public BaseDynamicsProcessor(float initialAttack) {
    this(MWEngineCoreJNI.new_BaseDynamicsProcessor__SWIG_2(initialAttack), true);
  }
  
  public BaseDynamicsProcessor(float initialAttack, float initialRelease) {
    this(MWEngineCoreJNI.new_BaseDynamicsProcessor__SWIG_1(initialAttack, initialRelease), true);
  }
  
  public BaseDynamicsProcessor(float initialAttack, float initialRelease, int mixBufferLength) {
    this(MWEngineCoreJNI.new_BaseDynamicsProcessor__SWIG_0(initialAttack, initialRelease, mixBufferLength), true);
  }
  
  public static long getCPtr(BaseDynamicsProcessor obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        MWEngineCoreJNI.delete_BaseDynamicsProcessor(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
    super.delete();
  }
  
  @Override
  public void finalize() {
    // Runs the same delete() chain, so an owned object that was never deleted is released through
    // this level.
    delete();
  }
  
  public float getAttack() {
    return MWEngineCoreJNI.BaseDynamicsProcessor_getAttack(this.swigCPtr, this);
  }
  
  public float getRelease() {
    return MWEngineCoreJNI.BaseDynamicsProcessor_getRelease(this.swigCPtr, this);
  }
  
  public float getSampleRate() {
    return MWEngineCoreJNI.BaseDynamicsProcessor_getSampleRate(this.swigCPtr, this);
  }
  
  public void setAttack(float value) {
    MWEngineCoreJNI.BaseDynamicsProcessor_setAttack(this.swigCPtr, this, value);
  }
  
  public void setRelease(float value) {
    MWEngineCoreJNI.BaseDynamicsProcessor_setRelease(this.swigCPtr, this, value);
  }
  
  /**
   * Takes an int, while getSampleRate returns a float.
   */
  public void setSampleRate(int value) {
    MWEngineCoreJNI.BaseDynamicsProcessor_setSampleRate(this.swigCPtr, this, value);
  }
}
