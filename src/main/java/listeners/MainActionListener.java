/*
 * Handles two MainActivity click actions chosen by the code given at construction. Action 0
 * launches PremiumLaunchBlock as a coroutine. Any other value passes the activity and a configured
 * value to F_2.n.
 */
package listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

import config.ConfigKeys;

import premium.PremiumLaunchBlock;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

public final class MainActionListener implements View.OnClickListener {

    /**
     * 0 selects the coroutine branch; every other value, including negatives, selects the default
     * branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainActionListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Both branches close the drawer first.
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                // This object is passed to PremiumLaunchBlock with null as its last argument; the
                // scope below is created per click and kept nowhere, so this listener cannot
                // cancel the launched block.
                com.zipoapps.premiumhelper.e_2 premiumHelper = com.zipoapps.premiumhelper.e_2.a_2.a();
                // Action 0 runs PremiumLaunchBlock in a scope built on the main dispatcher.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PremiumLaunchBlock(premiumHelper, activity, null));
                break;
            }
            default: {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                // Passes the result of i.i called with ConfigKeys.PRIVACY_URL, together with the
                // activity, to F_2.n.
                com.zipoapps.premiumhelper.util.F_2.n(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.i(ConfigKeys.PRIVACY_URL));
                break;
            }
        }
    }
}
