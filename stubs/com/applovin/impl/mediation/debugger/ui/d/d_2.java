// Stands in for the AppLovin mediation debugger's list adapter (R8 name; not served).
package com.applovin.impl.mediation.debugger.ui.d;

public class d_2 {
    /** Row click listener. */
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 adUnit, c_2 network);
    }
}
