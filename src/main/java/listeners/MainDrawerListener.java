/*
 * Dispatches MainActivity drawer item clicks by the action code fixed at construction. Action 0
 * closes the drawer and calls ScreenLauncher. Action 1 runs a ListenerAdapter behind
 * ensurePermissions. Any other value closes the drawer and calls d_2.a_2.a with the activity.
 */
package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.permissions.ListenerAdapter;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

import screens.ScreenLauncher;

public final class MainDrawerListener implements View.OnClickListener {

    public final int action;

    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                // The result is discarded; only the call itself happens before the launch.
                com.zipoapps.premiumhelper.e_2.a_2.a();
                ScreenLauncher.Companion.open(activity, "from_drawer", -1);
                break;
            }
            case 1: {
                // Unlike the other branches, this one leaves the drawer open.
                ListenerAdapter listener = new ListenerAdapter(activity, 14);
                // ListenerAdapter runs only through ensurePermissions.
                activity.ensurePermissions(listener);
                break;
            }

            default: {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                com.zipoapps.premiumhelper.d_2.a_2.a(activity);
                break;
            }
        }
        return;
    }
}
