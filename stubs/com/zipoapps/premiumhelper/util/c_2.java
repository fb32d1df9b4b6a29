// Stand-in for PremiumHelper's "run on the next screen" lifecycle callbacks: once the activity
// named activityName is destroyed, it unregisters itself and runs the action.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;

public class c_2 extends a_2 {
    private final String activityName;
    private final Runnable action;

    public c_2(Activity activity, String activityName, Runnable action) {
        this.activityName = activityName;
        this.action = action;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass().getSimpleName().equals(activityName)) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            action.run();
        }
    }
}
