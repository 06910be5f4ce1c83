/*
 * Shows the news screen the same way as deliveries. It adds module, title and type to the caller's
 * map, then replaces R.id.container with a news fragment holding that map.
 */
package clubs.zerotwo.com.miclubapp.wrappers.news;

import android.app.*;

import java.util.HashMap;
import java.util.function.Consumer;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNewsFragment_;

public class NewModuleContext {

    public enum TypeNewsAIDModule {
        NORMAL
    }

    private static final NewModuleContext instance = new NewModuleContext();

    public static NewModuleContext getInstance() {
        return instance;
    }

    public void setupNewsFragment(HashMap<String, Object> data, int module, String title, TypeNewsAIDModule type, Activity activity,
            Consumer<Boolean> showProgress, Consumer<Boolean> showHome, FragmentManager fragmentManager, boolean fromSubmodule) {
        // These keys overwrite any the caller's map already has, and that same map object becomes
        // the fragment's args[0].
        data.put("module", module);
        data.put("title", title);
        data.put("type", type);
        showHome.accept(false);
        fragmentManager.beginTransaction().replace(R.id.container, ClubNewsFragment_.newInstance(data)).commit();
    }
}
