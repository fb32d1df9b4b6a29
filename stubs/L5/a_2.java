// Stand-in for PremiumHelper's preference helpers.
package L5;

import android.content.SharedPreferences;

public class a_2 {
    public static final class a_3 {
        public static String a(SharedPreferences prefs, String key, String def) {
            return prefs.getString(key, def);
        }
    }
}
