/*
 * Passes each module screen its creation parameters through one positional array. Every
 * newInstance builds the generated subclass whose name ends in an underscore and passes its own
 * parameters to with, in declaration order. That order fixes what args[i] means for each screen.
 * The array is a plain field, not the fragment's arguments Bundle, so it holds values only on
 * instances built through with.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Fragment;
import android.os.Bundle;

import org.androidannotations.annotations.EFragment;

import java.util.HashMap;

import clubs.zerotwo.com.miclubapp.wrappers.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

/** Base of the module screens: each keeps what newInstance was given. */
public class ClubFragment extends Fragment {

    public Object[] args;

    /**
     * Returns the same fragment with its static type kept, so newInstance can return the generated
     * subclass; calling it with no arguments gives an empty array, not null.
     */
    static <T extends ClubFragment> T with(T fragment, Object... args) {
        fragment.args = args;
        return fragment;
    }
}

@EFragment
class ClubChangePasswordFragment extends ClubFragment {

    /**
     * Stored as args[0] firstLogin, args[1] fromMenu, args[2] expired.
     */
    public static ClubChangePasswordFragment_ newInstance(boolean firstLogin, boolean fromMenu, boolean expired) {
        return with(new ClubChangePasswordFragment_(), firstLogin, fromMenu, expired);
    }
}

@EFragment
class ClubContactsFragment extends ClubFragment {

    public static ClubContactsFragment_ newInstance(String action) {
        return with(new ClubContactsFragment_(), action);
    }
}

@EFragment
class ClubDeliveriesFragment extends ClubFragment {

    /**
     * The map itself is stored, not a copy, so later changes the caller makes show through
     * args[0].
     */
    public static ClubDeliveriesFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubDeliveriesFragment_(), data);
    }
}

@EFragment
class ClubDocumentsFragment extends ClubFragment {

    public static ClubDocumentsFragment_ newInstance(int module) {
        return with(new ClubDocumentsFragment_(), module);
    }

    /**
     * The two overloads give arrays of different length and put module at args[0] or at args[1],
     * so a reader must check args.length first.
     */
    public static ClubDocumentsFragment_ newInstance(ClubSubmoduleInfo submodule, int module) {
        return with(new ClubDocumentsFragment_(), submodule, module);
    }
}

@EFragment
class ClubEventsFragment extends ClubFragment {

    public static ClubEventsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubEventsFragment_(), data);
    }
}

@EFragment
class ClubGalleriesFragment extends ClubFragment {

    public static ClubGalleriesFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubGalleriesFragment_(), data);
    }
}

@EFragment
class ClubHomeFragment extends ClubFragment {

    public static ClubHomeFragment_ newInstance(boolean closeSession) {
        return with(new ClubHomeFragment_(), closeSession);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unboxes args[0], the closeSession flag; true clears the session member through logout
        // before any view is built.
        if ((boolean) args[0])
            ClubContext.getInstance().logout();
    }
}

@EFragment
class ClubMemberFragment extends ClubFragment {

    public static ClubMemberFragment_ newInstance() {
        return with(new ClubMemberFragment_());
    }
}

@EFragment
class ClubNewsFragment extends ClubFragment {

    public static ClubNewsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubNewsFragment_(), data);
    }
}

@EFragment
class ClubPreferencesFragment extends ClubFragment {

    public static ClubPreferencesFragment_ newInstance() {
        return with(new ClubPreferencesFragment_());
    }
}

@EFragment
class ClubReservationsFragment extends ClubFragment {

    public static ClubReservationsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubReservationsFragment_(), data);
    }
}

@EFragment
class ClubRestaurantsFragment extends ClubFragment {

    public static ClubRestaurantsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubRestaurantsFragment_(), data);
    }
}

@EFragment
class ClubWorkingToolsFragment extends ClubFragment {

    public static ClubWorkingToolsFragment_ newInstance(HashMap<String, Object> data) {
        return with(new ClubWorkingToolsFragment_(), data);
    }
}
