/*
 * Handles the navigation drawer's link rows. Each click first closes the drawer. Action 0 then
 * opens a mail app addressed to the support address, with the app name as subject. Any other
 * action passes the activity and the value configured under ConfigKeys.PRIVACY_URL to F_2.n.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;
import com.gallanex.voiceeffects.funnyvoice.R;

import config.ConfigKeys;

/**
 * Drawer links: action 0 writes to support, 1 opens the privacy policy.
 */
public final class MainLinkListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainLinkListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        if (action == 0) {
            // ACTION_SENDTO with a mailto: URI limits the match to apps that send email.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            activity.startActivity(intent);
        } else {
            com.zipoapps.premiumhelper.util.F_2.n(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.i(ConfigKeys.PRIVACY_URL));
        }
    }
}
