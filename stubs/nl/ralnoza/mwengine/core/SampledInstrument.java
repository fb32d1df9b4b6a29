// Stand-in for MWEngine's SampledInstrument: the instrument whose channel plays sample events.
package nl.ralnoza.mwengine.core;

public class SampledInstrument {
    private final AudioChannel channel = new AudioChannel(0L, false);

    public AudioChannel getAudioChannel() {
        return channel;
    }

    public void delete() {
        channel.getProcessingChain().delete();
    }
}
