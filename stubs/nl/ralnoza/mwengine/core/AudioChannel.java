// Stand-in for MWEngine's AudioChannel: an instrument's channel with its processing chain.
package nl.ralnoza.mwengine.core;

public class AudioChannel {
    private final ProcessingChain chain = new ProcessingChain();

    public AudioChannel(long cPtr, boolean cMemoryOwn) {
    }

    public ProcessingChain getProcessingChain() {
        return chain;
    }
}
