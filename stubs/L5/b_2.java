// Stand-in for PremiumHelper's Configuration: its parameters and their values. There is no
// remote config; a String parameter is read from the string resource named by its key (the app
// ships its settings, e.g. privacy_url, as string resources), any other gets its default.
package L5;

import android.content.Context;

public class b_2 {

    /** One configuration parameter. */
    public static final class Param<T> {
        public final String key;
        public final T def;

        public Param(String key, T def) {
            this.key = key;
            this.def = def;
        }
    }

    /** Rate dialog on exit. */
    public static final Param<Boolean> C = new Param<>("rate_us_on_exit", false);
    /** Rate mode. */
    public static final Param<com.zipoapps.premiumhelper.ui.rate.h_2.b_2> w =
            new Param<>("rate_us_mode", com.zipoapps.premiumhelper.ui.rate.h_2.b_2.NONE);
    /** Privacy policy address. */
    public static final Param<String> z = new Param<>("privacy_url", "");

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T> T i(Param<T> param) {
        if (param.def instanceof String) {
            int id = context.getResources().getIdentifier(param.key, "string", context.getPackageName());
            if (id != 0) {
                return (T) context.getString(id);
            }
        }
        return param.def;
    }

    public <T> T h(Param<T> param) {
        return i(param);
    }
}
