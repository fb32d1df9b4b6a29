// Stands in for AppLovin's bundled ExoPlayer ListenerSet (R8 name; the AppLovin SDK version is not served).
package com.applovin.exoplayer2.l;

public class p_2 {
    /** ListenerSet.Event: runs one listener. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
