// Stands in for AppLovin's bundled ExoPlayer DecoderOutputBuffer (R8 name; not served).
package com.applovin.exoplayer2.c;

public class i_2 {
    /** Owner: takes a buffer back once it has been used. */
    public interface a_2 {
        void releaseOutputBuffer(i_2 outputBuffer);
    }
}
