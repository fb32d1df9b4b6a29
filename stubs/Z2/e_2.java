// Stands in for Firebase Remote Config's ConfigCacheClient (R8 name; not served): c = the cached
// container task, b = the file storage behind it.
package Z2;

import com.google.android.gms.tasks.Task;

public class e_2 {
    public Task<d_2> c;
    public final n_2 b;

    public e_2(n_2 storage) {
        this.b = storage;
    }
}
