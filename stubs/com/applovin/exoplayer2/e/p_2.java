// Stands in for AppLovin's bundled ExoPlayer FlacStreamMetadata (R8 name; not served).
package com.applovin.exoplayer2.e;

public class p_2 {
    public final int sampleRate;

    public p_2(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** getSampleNumber: the sample at a time in microseconds. */
    public long a(long timeUs) {
        return timeUs * sampleRate / 1000000L;
    }
}
