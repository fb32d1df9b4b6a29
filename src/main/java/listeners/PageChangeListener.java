package listeners;

import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.gallanex.voiceeffects.funnyvoice.R;
import com.gallanex.voiceeffects.funnyvoice.Activity.PageActivity;

/**
 * Keeps currentPage, the saved index and the button states in step with the visible page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final PageActivity activity;

    public PageChangeListener(PageActivity pageActivity) {
        this.activity = pageActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        PageActivity activity = this.activity;
        // Swipes change the page too, so currentPage is taken from the pager here rather than only
        // from the buttons.
        activity.currentPage = i;
        // The index is saved in the "Voice Changer" preferences under current_page_idx.
        SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("Voice Changer", 0).edit();
        editor.putInt("current_page_idx", i);
        editor.apply();
        editor.commit();
        // No back button on the first page; PagePrevListener depends on this.
        if (i == 0) {
            activity.backButton.setVisibility(8);
        } else {
            activity.backButton.setVisibility(0);
        }
        // The last page shows "continue" instead of "skip".
        if (i == activity.pageCount - 1) {
            activity.skipButton.setText(activity.getResources().getString(R.string.continue_));
        } else {
            activity.skipButton.setText(activity.getResources().getString(R.string.skip));
        }
    }
}
