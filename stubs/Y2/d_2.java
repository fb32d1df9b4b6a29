// Stands in for Firebase Remote Config's FirebaseRemoteConfig (R8 name; not served): a = its A/B
// testing client (may be null), c = the activated-configs cache, b() = toExperimentInfoMaps.
package Y2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    public final h2.b_2 a;
    public final Z2.e_2 c;

    public d_2(h2.b_2 abt, Z2.e_2 activatedConfigsCache) {
        this.a = abt;
        this.c = activatedConfigsCache;
    }

    /** Each experiment object as a map of its values. */
    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
