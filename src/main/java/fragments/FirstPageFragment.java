/*
 * Intro page fragment whose view is inflated from intro_page_first through Fragment's layout
 * constructor.
 */
package fragments;

import androidx.fragment.app.Fragment;

import com.gallanex.voiceeffects.funnyvoice.R;

/**
 * The first intro page.
 */
public final class FirstPageFragment extends Fragment {
    public FirstPageFragment() {
        super(R.layout.intro_page_first);
    }
}
