// Stand-in for MWEngine's AudioBuffer: a loaded sample as interleaved floats (-1..1).
package nl.ralnoza.mwengine.core;

public class AudioBuffer {
    public final float[] samples;
    public final int channels;
    public final int sampleRate;

    public AudioBuffer(float[] samples, int channels, int sampleRate) {
        this.samples = samples;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    public int frames() {
        return samples.length / channels;
    }
}
