// Stand-in for MWEngine's BaseProcessor: a processor passes the sound through unless it overrides
// process (only Gain does).
package nl.ralnoza.mwengine.core;

public class BaseProcessor {
    protected transient boolean swigCMemOwn;

    public BaseProcessor() {
    }

    public BaseProcessor(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
    }

    /** Processes interleaved samples in place. */
    public void process(float[] samples) {
    }

    public synchronized void delete() {
        swigCMemOwn = false;
    }

    @Override
    public void finalize() {
        delete();
    }
}
