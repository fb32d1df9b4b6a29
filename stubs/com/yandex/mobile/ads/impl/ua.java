// Stands in for Yandex Mobile Ads' bundled ExoPlayer AnalyticsListener (R8 name; not served).
package com.yandex.mobile.ads.impl;

public interface ua {
    /** EventTime: a type only. */
    class a_2 {
    }
}
