package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

@EFragment
public class ClubNewsFragment extends ClubFragment {

    public static ClubNewsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubNewsFragment_(), data);
    }
}
