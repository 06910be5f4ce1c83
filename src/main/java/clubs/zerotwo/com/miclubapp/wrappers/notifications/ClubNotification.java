/*
 * One notification: the title listed to the user, and the submodule and ids used to open it.
 */
package clubs.zerotwo.com.miclubapp.wrappers.notifications;

import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

public class ClubNotification {

    public String title;

    public ClubSubmoduleInfo submodule;

    public String idSection;

    public String idElement;
}
