package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ClubPreferencesFragment extends ClubFragment {

    public static ClubPreferencesFragment_ newInstance() {
        return with(new ClubPreferencesFragment_());
    }
}
