package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

/**
 * Calls drawerLayout.r() on the main screen.
 */
public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        this.activity.drawerLayout.r();
    }
}
