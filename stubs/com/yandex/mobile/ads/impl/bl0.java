// Stands in for Yandex Mobile Ads' bundled ExoPlayer ListenerSet (R8 name; the SDK is not served).
package com.yandex.mobile.ads.impl;

public class bl0 {
    /** ListenerSet.Event: runs one listener. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
