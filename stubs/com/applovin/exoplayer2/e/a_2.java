// Stands in for AppLovin's bundled ExoPlayer BinarySearchSeeker (R8 name; not served).
package com.applovin.exoplayer2.e;

public class a_2 {
    /** SeekTimestampConverter. */
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
