package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ClubChangePasswordFragment extends ClubFragment {

    public static ClubChangePasswordFragment_ newInstance(boolean firstLogin, boolean fromMenu, boolean expired) {
        return with(new ClubChangePasswordFragment_(), firstLogin, fromMenu, expired);
    }
}
