// Stand-in for MWEngine's ProcessingChain: the ordered processors the renderer applies.
package nl.ralnoza.mwengine.core;

import java.util.ArrayList;
import java.util.List;

public class ProcessingChain {
    public final List<BaseProcessor> processors = new ArrayList<>();

    public ProcessingChain() {
    }

    public ProcessingChain(long cPtr, boolean cMemoryOwn) {
    }

    /**
     * Gives 0 for any chain, whereas SWIG's getCPtr returns the wrapped native pointer (0 only for
     * null).
     */
    public static long getCPtr(ProcessingChain chain) {
        return 0L;
    }

    public void addProcessor(BaseProcessor processor) {
        processors.add(processor);
    }

    public void reset() {
        processors.clear();
    }

    public void delete() {
        processors.clear();
    }
}
