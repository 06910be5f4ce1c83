package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

@EFragment
public class ClubRestaurantsFragment extends ClubFragment {

    public static ClubRestaurantsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubRestaurantsFragment_(), data);
    }
}
