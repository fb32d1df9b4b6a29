package listeners;

import callbacks.ActivityCallback;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

import config.ConfigKeys;

/**
 * Menu clicks. Action 0 runs a task through the permission gate, 1 only closes the drawer,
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
        switch (action) {
            case 0: {
                // ActivityCallback runs only through ensurePermissions.
                ActivityCallback listener = new ActivityCallback(activity, 8);
                activity.ensurePermissions(listener);
                break;
            }
            case 1: {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                break;
            }
            default: {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                // The URL comes from config under ConfigKeys.TERMS_URL.
                com.zipoapps.premiumhelper.util.F_2.n(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.i(ConfigKeys.TERMS_URL));
                break;
            }
        }

        return;
    }
}
