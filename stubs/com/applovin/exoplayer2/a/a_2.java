// Stands in for AppLovin's bundled ExoPlayer AnalyticsCollector (R8 name; not served): the event
// lambdas that each hand one event to a listener; this stand-in has no listener callbacks to call.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void b0(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void h0(b_2.a_2 eventTime, com.applovin.exoplayer2.h.ad trackGroups,
            com.applovin.exoplayer2.j.h_2 trackSelections, b_2 listener) {
    }

    public static void v(b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format,
            com.applovin.exoplayer2.c.h_2 evaluation, b_2 listener) {
    }
}
