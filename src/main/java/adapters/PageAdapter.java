/*
 * Pager adapter that hands out a fixed array of intro fragments by index. The page count is the
 * array length.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The intro pages.
 */
public final class PageAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    public PageAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
        // With this behavior only the page on screen is resumed, and the other pages stay no
        // further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instance is returned each time. The position must be within 0 to
        // length minus 1.
        return fragments[position];
    }
}
