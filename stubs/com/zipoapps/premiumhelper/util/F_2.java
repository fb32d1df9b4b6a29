// Stand-in for PremiumHelper's utilities: opening a URL starts an ACTION_VIEW intent for it.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class F_2 {
    public static void n(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
