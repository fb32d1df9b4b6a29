// Stands in for Firebase A/B Testing's FirebaseABTesting (R8 name): a() =
// replaceAllExperiments, which here keeps the experiments it is given.
package h2;

import java.util.List;
import java.util.Map;

public class b_2 {
    public List<Map<String, String>> experiments;

    public void a(List<Map<String, String>> experiments) throws a_2 {
        this.experiments = experiments;
    }
}
