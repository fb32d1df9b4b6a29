// Stands in for Play app-update's context module (R8 moved it under this name; it is not a Lottie
// class, and app-update's internal names differ): a = the application context.
package com.airbnb.lottie;

import android.content.Context;

public class c_2 {
    public final Context a;

    public c_2(Context context) {
        this.a = context;
    }
}
