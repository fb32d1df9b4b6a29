/*
 * Opens MainActivity's start-side drawer on any click; the clicked view is ignored, so one
 * instance can serve several views.
 */
package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

/**
 * Opens the drawer on the main screen.
 */
public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        this.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
