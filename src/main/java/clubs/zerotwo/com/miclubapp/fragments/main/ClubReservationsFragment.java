package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

@EFragment
public class ClubReservationsFragment extends ClubFragment {

    public static ClubReservationsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubReservationsFragment_(), data);
    }
}
