package listeners;

import concurrency.ContextHolder;
import concurrency.Launcher;
import concurrency.Scopes;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;

import config.ConfigKeys;

import premium.PremiumLaunchBlock;

import scheduling.WorkerContext;

import ui.UiContextHolder;

/**
 * Handles clicks for the two actions below; action 0 is one branch and any other value is the
 * other.
 */
public final class MainActionListener implements View.OnClickListener {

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
                // Both branches call drawerLayout.c() first.
                activity.drawerLayout.c();
                com.zipoapps.premiumhelper.e_2 premiumHelper = com.zipoapps.premiumhelper.e_2.a_2.a();
                WorkerContext defaultContext = ContextHolder.defaultContext;
                // Action 0 runs PremiumLaunchBlock in a scope built on UiContextHolder.context.
                Launcher.launch(Scopes.create(UiContextHolder.context), null, null, new PremiumLaunchBlock(premiumHelper, activity, null), 3);
                break;
            }
            default: {
                activity.drawerLayout.c();
                // Any other action passes the configured ConfigKeys.PRIVACY_URL to F_2.n.
                com.zipoapps.premiumhelper.util.F_2.n(activity, com.zipoapps.premiumhelper.e_2.a_2.a().i.i(ConfigKeys.PRIVACY_URL));
                break;
            }
        }
    }
}
