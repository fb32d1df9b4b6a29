// Stands in for Vungle's AndroidPlatform (R8 name; the Vungle SDK is not served): b() is its
// app-set-id success callback, which keeps the id.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class a_2 {
    public String appSetId;

    public static void b(a_2 platform, AppSetIdInfo info) {
        platform.appSetId = info != null ? info.getId() : null;
    }
}
