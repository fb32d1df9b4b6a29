// Stands in for AppLovin's bundled ExoPlayer TrackGroupArray (R8 name; not served): a type only.
package com.applovin.exoplayer2.h;

public class ad {
}
