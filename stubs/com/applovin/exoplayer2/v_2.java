// Stands in for AppLovin's bundled ExoPlayer Format (R8 name; not served): a type only.
package com.applovin.exoplayer2;

public class v_2 {
}
