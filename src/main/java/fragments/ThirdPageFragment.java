/*
 * Shows the third intro page by handing its layout to the Fragment constructor, which inflates it.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.gallanex.voiceeffects.funnyvoice.R;

/**
 * The third intro page.
 */
public final class ThirdPageFragment extends Fragment {
    public ThirdPageFragment() {
        super(R.layout.intro_page_third);
    }
}
