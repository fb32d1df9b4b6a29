// Stand-in for PremiumHelper's app-level actions: sharing the app starts an ACTION_SEND chooser
// with the store link.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.content.Intent;

public class d_2 {

    /** Ignore the next app start (no app-open ads here). */
    public static void a() {
    }

    public static final class a_2 {
        public static void a(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
