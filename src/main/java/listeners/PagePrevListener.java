/*
 * Steps the intro pager back one page.
 */
package listeners;

import android.view.View;

import com.gallanex.voiceeffects.funnyvoice.Activity.PageActivity;

public final class PagePrevListener implements View.OnClickListener{

    public final PageActivity activity;

    public PagePrevListener(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // currentPage is decremented before the pager moves and is not checked against 0 here.
        int page = --activity.currentPage;
        activity.pager.setCurrentItem(page);
    }
}
