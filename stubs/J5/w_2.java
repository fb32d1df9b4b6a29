// Stand-in for PremiumHelper's "after the rate dialog" callback on the main screen: it finishes it.
package J5;

import android.app.Activity;

public class w_2 implements Runnable {
    private final Activity activity;

    public w_2(Activity activity, com.zipoapps.premiumhelper.e_2 premiumHelper) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
