// Stands in for Yandex Mobile Ads' bundled ExoPlayer DefaultAnalyticsCollector (R8 name; not
// served): L() is its load-event lambda; this stand-in has no listener callbacks to call.
package com.yandex.mobile.ads.impl;

public class zu {
    public static void L(ua.a_2 eventTime, fl0 loadEventInfo, hp0 mediaLoadData, ua listener) {
    }
}
