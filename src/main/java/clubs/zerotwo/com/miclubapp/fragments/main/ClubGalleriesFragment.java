package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

@EFragment
public class ClubGalleriesFragment extends ClubFragment {

    public static ClubGalleriesFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubGalleriesFragment_(), data);
    }
}
