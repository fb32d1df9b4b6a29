// Stands in for AppLovin's bundled ExoPlayer SimpleSubtitleDecoder (R8 name; not served).
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class c_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    /** releaseOutputBuffer: the buffer goes back to the free ones. */
    public static void a(c_2 decoder, k_2 outputBuffer) {
        decoder.availableOutputBuffers.add(outputBuffer);
    }
}
