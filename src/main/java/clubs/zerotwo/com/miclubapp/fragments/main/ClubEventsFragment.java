package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

@EFragment
public class ClubEventsFragment extends ClubFragment {

    public static ClubEventsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubEventsFragment_(), data);
    }
}
