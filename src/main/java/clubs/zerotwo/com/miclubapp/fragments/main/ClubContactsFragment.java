package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ClubContactsFragment extends ClubFragment {

    public static ClubContactsFragment_ newInstance(String action) {
        return with(new ClubContactsFragment_(), action);
    }
}
