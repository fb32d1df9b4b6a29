// Stands in for Firebase Remote Config's ConfigStorageClient (R8 name; not served): a = context,
// b = the name of the file it keeps the configs in.
package Z2;

import android.content.Context;

public class n_2 {
    public final Context a;
    public final String b;

    public n_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
