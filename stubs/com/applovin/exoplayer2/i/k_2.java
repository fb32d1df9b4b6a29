// Stands in for AppLovin's bundled ExoPlayer SubtitleOutputBuffer (R8 name; not served).
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
