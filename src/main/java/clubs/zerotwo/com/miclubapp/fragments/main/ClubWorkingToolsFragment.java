package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

@EFragment
public class ClubWorkingToolsFragment extends ClubFragment {

    public static ClubWorkingToolsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubWorkingToolsFragment_(), data);
    }
}
