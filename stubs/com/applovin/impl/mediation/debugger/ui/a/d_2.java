// Stands in for the AppLovin mediation debugger's ad-unit list screen (R8 name; not served):
// d() is its row-click lambda, which opens the ad unit; this stand-in has no screen to open.
package com.applovin.impl.mediation.debugger.ui.a;

import java.util.List;

public class d_2 {
    public static void d(d_2 screen, List<?> adUnits, com.applovin.impl.sdk.o_2 sdk,
            com.applovin.impl.mediation.debugger.ui.d.a_2 adUnit,
            com.applovin.impl.mediation.debugger.ui.d.c_2 row) {
    }
}
