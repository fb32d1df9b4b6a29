// Stands in for DivKit's image view bundled in Yandex Mobile Ads (R8 name; not served).
package v4;

import android.content.Context;
import android.widget.ImageView;

public class n_2 extends ImageView {
    public n_2(Context context) {
        super(context);
    }

    public void setImageScale(ImageView.ScaleType scale) {
        setScaleType(scale);
    }
}
