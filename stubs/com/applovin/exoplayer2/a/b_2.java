// Stands in for AppLovin's bundled ExoPlayer AnalyticsListener (R8 name; not served).
package com.applovin.exoplayer2.a;

public interface b_2 {
    /** EventTime: a type only. */
    class a_2 {
    }
}
