/*
 * Keeps PageActivity in step with the pager. On each page selection it records and persists the
 * index, shows the back button on every page except the first, and labels the skip button
 * "continue" on the last page.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.PageActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final PageActivity activity;

    public PageChangeListener(PageActivity activity) {
        this.activity = activity;
    }

    /**
     * The scroll callbacks are empty; only onPageSelected acts.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        // The index is saved under "current_page_idx" in the private "Voice Changer" preferences;
        // both apply and commit are called on the same editor.
        SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("Voice Changer", Context.MODE_PRIVATE).edit();
        editor.putInt("current_page_idx", position);
        editor.apply();
        editor.commit();
        if (position == 0) {
            activity.backButton.setVisibility(View.GONE);
        } else {
            activity.backButton.setVisibility(View.VISIBLE);
        }
        // With pageCount 3, position 2 shows the continue label, and positions 0 and 1 show skip.
        if (position == activity.pageCount - 1) {
            activity.skipButton.setText(activity.getResources().getString(R.string.continue_));
        } else {
            activity.skipButton.setText(activity.getResources().getString(R.string.skip));
        }
    }
}
