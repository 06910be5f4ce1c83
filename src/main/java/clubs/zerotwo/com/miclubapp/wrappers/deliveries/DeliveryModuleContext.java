/*
 * Shows the deliveries screen. It puts the module number into the caller's map and tells the host
 * to hide home. It then puts a fragment holding that map into R.id.container.
 */
package clubs.zerotwo.com.miclubapp.wrappers.deliveries;

import android.app.*;

import java.util.HashMap;
import java.util.function.Consumer;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubDeliveriesFragment_;

public class DeliveryModuleContext {

    private static final DeliveryModuleContext instance = new DeliveryModuleContext();

    public static DeliveryModuleContext getInstance() {
        return instance;
    }

    public void setupDeliveriesFragment(HashMap<String, Object> data, int module, Activity activity,
            Consumer<Boolean> showProgress, Consumer<Boolean> showHome, FragmentManager fragmentManager) {
        data.put("module", module);
        showHome.accept(false);
        // replace drops whatever the container held; commit only schedules the change, which runs
        // on a later pass of the main loop.
        fragmentManager.beginTransaction().replace(R.id.container, ClubDeliveriesFragment_.newInstance(data)).commit();
    }
}
