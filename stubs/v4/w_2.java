// Stands in for DivKit's input view bundled in Yandex Mobile Ads (R8 name; not served).
package v4;

import android.content.Context;
import android.widget.EditText;

public class w_2 extends EditText {
    public w_2(Context context) {
        super(context);
    }
}
