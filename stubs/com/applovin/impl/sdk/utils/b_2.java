// Stands in for AppLovin's activity-lifecycle helper (R8 name; not served).
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public class b_2 {
    /** Called once the watched activity is created. */
    public interface a_2 {
        void onActivityCreated(Activity activity);
    }
}
