// Stands in for the AppLovin mediation debugger's ad-unit detail lambda (R8 name; not served): b()
// hands the ad unit to the detail screen once it is created; the stand-in screen shows nothing.
package com.applovin.impl.mediation.debugger.ui.a;

public class c_2 {
    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit,
            com.applovin.impl.mediation.debugger.ui.d.a_2 row, com.applovin.impl.sdk.o_2 sdk,
            com.applovin.mediation.MaxDebuggerAdUnitDetailActivity activity) {
    }
}
