package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Fragment;
import android.os.Bundle;

import org.androidannotations.annotations.EFragment;

import clubs.zerotwo.com.miclubapp.wrappers.ClubContext;

@EFragment
public class ClubHomeFragment extends Fragment {

    boolean closeSession;

    public static ClubHomeFragment_ newInstance(boolean closeSession) {
        final ClubHomeFragment_ fragment = new ClubHomeFragment_();
        fragment.closeSession = closeSession;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (closeSession)
            ClubContext.getInstance().logout();
    }
}
