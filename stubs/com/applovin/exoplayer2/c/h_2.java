// Stands in for AppLovin's bundled ExoPlayer DecoderReuseEvaluation (R8 name; not served): a type only.
package com.applovin.exoplayer2.c;

public class h_2 {
}
