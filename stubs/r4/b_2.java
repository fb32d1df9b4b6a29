// Stands in for DivKit's value converters bundled in Yandex Mobile Ads (R8 name; not served): T() maps
// a div image scale to the image view's scale type.
package r4;

import android.widget.ImageView;

public class b_2 {
    public static ImageView.ScaleType T(s5.x1_2 scale) {
        switch (scale) {
            case FILL: return ImageView.ScaleType.CENTER_CROP;
            case FIT: return ImageView.ScaleType.FIT_CENTER;
            case STRETCH: return ImageView.ScaleType.FIT_XY;
            default: return ImageView.ScaleType.CENTER;
        }
    }
}
