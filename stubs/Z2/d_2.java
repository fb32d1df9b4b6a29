// Stands in for Firebase Remote Config's ConfigContainer (R8 name; not served): d = abtExperiments.
package Z2;

import org.json.JSONArray;

public class d_2 {
    public final JSONArray d;

    public d_2(JSONArray abtExperiments) {
        this.d = abtExperiments;
    }
}
