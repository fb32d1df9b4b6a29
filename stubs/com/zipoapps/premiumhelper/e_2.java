// Stand-in for ZipoApps PremiumHelper (the premium/billing, ads, rate and remote-config service).
// No billing and no ads: the user is never premium unless a test sets it, the remove-ads row stays
// hidden, the rate dialog is never due and back on the main screen goes on to finish.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {

    /** getInstance(). */
    public static final class a_2 {
        private static e_2 instance;

        public static synchronized e_2 a() {
            if (instance == null) {
                // The real one is initialized from the app's Application; this one takes the current one.
                instance = new e_2(ActivityThread.currentApplication());
            }
            return instance;
        }
    }

    public final Context context;
    public final Preferences h;
    public final L5.b_2 i;
    public final RateSettings o;
    public final ExitFlow z = new ExitFlow();
    public final AdFlags n = new AdFlags();
    public Object k;

    e_2(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE);
        this.h = new Preferences(prefs);
        this.i = new L5.b_2(context);
        this.o = new RateSettings(i, prefs);
    }

    /** Whether the remove-ads / ad-consent row applies: never without ads. */
    public boolean h() {
        return false;
    }

    /** Ignore the next app start (no app-open ads here). */
    public void g() {
    }

    /** Stored flags and the purchase state. */
    public static final class Preferences {
        public final SharedPreferences prefs;
        /** Only a test's own call sets this. */
        public boolean premium;

        Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** Has an active purchase. */
        public boolean j() {
            return premium;
        }

        public void o(Object value, String key) {
            if (value instanceof Boolean) {
                prefs.edit().putBoolean(key, (Boolean) value).apply();
            } else {
                prefs.edit().putString(key, String.valueOf(value)).apply();
            }
        }
    }

    /** Rate settings: a = configuration, b = preferences. */
    public static final class RateSettings {
        public final L5.b_2 a;
        public final SharedPreferences b;

        RateSettings(L5.b_2 a, SharedPreferences b) {
            this.a = a;
            this.b = b;
        }
    }

    /** Exit flow on the main screen's back: no exit ad, so back goes on. */
    public static final class ExitFlow {
        public boolean i(Activity activity) {
            return true;
        }
    }

    /** Interstitial/app-open ad flags. */
    public static final class AdFlags {
        public boolean g;
    }
}
