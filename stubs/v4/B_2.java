// Stands in for DivKit's tabs layout bundled in Yandex Mobile Ads (R8 name; not served): divider =
// the line under the tab titles.
package v4;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class B_2 extends LinearLayout {
    public final View divider;

    public B_2(Context context) {
        super(context);
        divider = new View(context);
        addView(divider);
    }
}
