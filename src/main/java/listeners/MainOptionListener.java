/*
 * Handles the main screen's option buttons by action. Action 0 opens the premium offering through
 * ScreenLauncher, with source "main_toolbar" and theme -1. Any other action closes the drawer and
 * starts the language screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;
import com.gallanex.voiceeffects.funnyvoice.Language.LanguageActivity;

import screens.ScreenLauncher;

/**
 * Action 0 (the toolbar's premium icon) opens the premium offering, 1 the language screen.
 */
public final class MainOptionListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainOptionListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // This path leaves the drawer as it is.
            ScreenLauncher.Companion.open(activity, "main_toolbar", -1);
        } else {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
            activity.startActivity(new Intent(activity, LanguageActivity.class));
        }
    }
}
