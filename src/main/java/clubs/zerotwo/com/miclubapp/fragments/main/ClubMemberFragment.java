package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ClubMemberFragment extends ClubFragment {

    public static ClubMemberFragment_ newInstance() {
        return with(new ClubMemberFragment_());
    }
}
