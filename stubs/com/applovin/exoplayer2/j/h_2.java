// Stands in for AppLovin's bundled ExoPlayer TrackSelectionArray (R8 name; not served): a type only.
package com.applovin.exoplayer2.j;

public class h_2 {
}
