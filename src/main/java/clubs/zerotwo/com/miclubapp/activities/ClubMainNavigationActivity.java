package clubs.zerotwo.com.miclubapp.activities;

public class ClubMainNavigationActivity extends ClubesActivity {

    /** The module whose events the events screen shows. */
    public static int moduleEvents;

    public static void initModuleEventsContext(int module) {
        moduleEvents = module;
    }
}
