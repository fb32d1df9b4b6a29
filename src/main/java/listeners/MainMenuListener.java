package listeners;

import callbacks.ActivityCallback;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

import config.ConfigKeys;

/**
 * Menu clicks. Action 0 runs a task through the permission gate, 1 only calls drawerLayout.c(),
 * and any other value opens the terms URL.
 */
public final class MainMenuListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public MainMenuListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                int i = MainActivity.REQUEST_CODE;
                // ActivityCallback runs only through runWithPermissions.
                ActivityCallback listener = new ActivityCallback(activity, 8);
                activity.runWithPermissions(listener);
                break;
            }
            case 1: {
                activity.drawerLayout.c();
                break;
            }
            default: {
                activity.drawerLayout.c();
                // The URL comes from config under ConfigKeys.TERMS_URL.
                com.zipoapps.premiumhelper.util.F_2.n(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.i(ConfigKeys.TERMS_URL));
                break;
            }
        }

        return;
    }
}
