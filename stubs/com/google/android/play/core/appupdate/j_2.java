// Stands in for Play app-update's internal install-state listener registry (R8 name; the served
// app-update has other internal names).
package com.google.android.play.core.appupdate;

import android.content.Context;

public class j_2 {
    public final Context context;

    public j_2(Context context) {
        this.context = context;
    }
}
