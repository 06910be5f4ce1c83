package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

@EFragment
public class ClubDeliveriesFragment extends ClubFragment {

    public static ClubDeliveriesFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubDeliveriesFragment_(), data);
    }
}
