// Stand-in for PremiumHelper's RateHelper. The rate dialog is never due, so showing it goes
// straight on to its callback.
package com.zipoapps.premiumhelper.ui.rate;

import android.app.Activity;

public class h_2 {

    /** Rate mode. */
    public enum b_2 { VALIDATE_INTENT, ALL, NONE }

    public static void d(Activity activity, Runnable onDone) {
        onDone.run();
    }
}
