package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Fragment;

/**
 * Keeps what newInstance was given.
 */
public class ClubFragment extends Fragment {

    public Object[] args;

    static <T extends ClubFragment> T with(T fragment, Object... args) {
        fragment.args = args;
        return fragment;
    }
}
