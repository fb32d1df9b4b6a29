/*
 * Shows the second intro page by handing its layout to the Fragment constructor, which inflates
 * it.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.gallanex.voiceeffects.funnyvoice.R;

/**
 * The second intro page.
 */
public final class SecondPageFragment extends Fragment {
    public SecondPageFragment() {
        super(R.layout.intro_page_second);
    }
}
