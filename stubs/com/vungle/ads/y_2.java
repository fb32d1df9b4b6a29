// Stands in for Vungle's AdInternal (R8 name; the Vungle SDK is not served).
package com.vungle.ads;

import android.content.Context;

public abstract class y_2 {
    public final Context context;

    public y_2(Context context) {
        this.context = context;
    }

    /** Whether this ad kind may load the placement. */
    public abstract boolean isValidAdTypeForPlacement(J3.j_2 placement);
}
