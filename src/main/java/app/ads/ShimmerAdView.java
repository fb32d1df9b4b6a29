package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Ad frame whose content view fills it inside its padding; resized on each size change.
 */
public class ShimmerAdView extends FrameLayout {
    public View contentView;

    public ShimmerAdView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        addView(contentView, new FrameLayout.LayoutParams(0, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new ShimmerSizeRunnable(this, w, h));
    }
}
