package clubs.zerotwo.com.miclubapp.fragments.main;

import org.androidannotations.annotations.EFragment;

import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

@EFragment
public class ClubDocumentsFragment extends ClubFragment {

    public static ClubDocumentsFragment_ newInstance(int module) {
        return with(new ClubDocumentsFragment_(), module);
    }

    public static ClubDocumentsFragment_ newInstance(ClubSubmoduleInfo submodule, int module) {
        return with(new ClubDocumentsFragment_(), submodule, module);
    }
}
