/*
 * Advances the intro pager by one page. Once the page index reaches 3, it marks the intro complete
 * and switches to MainActivity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity;
import com.gallanex.voiceeffects.funnyvoice.Activity.PageActivity;

public final class PageNextListener implements View.OnClickListener{

    public final PageActivity activity;

    public PageNextListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Visibility is decided from the page being left, before currentPage is incremented.
        if (activity.currentPage == 0) {
            activity.backButton.setVisibility(View.GONE);
        } else {
            activity.backButton.setVisibility(View.VISIBLE);
        }
        int nextPage = activity.currentPage + 1;
        activity.currentPage = nextPage;
        // With pageCount 3 on page 2, nextPage 3 leaves the pager unmoved, but currentPage becomes
        // 3, which ends the intro below.
        if (nextPage < activity.pageCount) {
            activity.pager.setCurrentItem(nextPage);
        }
        // Index 3 stores the intro_complete flag, starts MainActivity and finishes the intro.
        if (activity.currentPage == 3) {
            com.zipoapps.premiumhelper.e_2.a_2.a().h.o(Boolean.TRUE, "intro_complete");
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
