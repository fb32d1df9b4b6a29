/*
 * Resizes a shimmer ad view's content child so it fills the given outer size minus the ad view's
 * own padding, run later as a Runnable. When the child has no layout params it logs a warning and
 * changes nothing.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Sizes the content view to the given dimensions minus the ad view's padding.
 */
public final class ShimmerSizeRunnable implements Runnable {
    public final ShimmerAdView view;

    public final int width;

    public final int height;

    public ShimmerSizeRunnable(ShimmerAdView view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        View contentView = view.contentView;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        Unit state = null;
        if (layoutParams != null) {
            // For example, a width of 320 with 8 px start and 8 px end padding gives the child a
            // width of 304; height is handled the same way with top and bottom padding.
            layoutParams.width = width - view.getPaddingStart() - view.getPaddingEnd();
            layoutParams.height = height - view.getPaddingTop() - view.getPaddingBottom();
            contentView.setLayoutParams(layoutParams);
            state = Unit.INSTANCE;
        }
        // state stays null only when the layout params were missing, so the warning is logged on
        // that path alone.
        if (state == null) {
            Timber.w("ShimmerBaseAdView: onSizeChanged - layoutParams is null.");
        }
    }
}
