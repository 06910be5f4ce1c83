/*
 * Keeps one static module number, set through initModuleEventsContext and visible to every screen.
 */
package clubs.zerotwo.com.miclubapp.activities;

public class ClubMainNavigationActivity extends ClubesActivity {

    public static int moduleEvents;

    public static void initModuleEventsContext(int module) {
        moduleEvents = module;
    }
}
