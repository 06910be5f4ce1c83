/*
 * Holds the session for the whole process in one eagerly built instance: the signed-in member, the
 * emergency phone and the notification list, all read and written directly.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import java.util.*;

import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

public class ClubContext {

    private static final ClubContext instance = new ClubContext();

    public ClubMember member;

    public String emergencyPhoneClub;

    public final List<ClubNotification> notifications = new ArrayList<>();

    public static ClubContext getInstance() {
        return instance;
    }

    public ClubMember getMemberInfo(ClubMember defaultMember) {
        return member != null ? member : defaultMember;
    }

    public String getKeyParamWSUserId() {
        return "IDSocio";
    }

    public String getEmergencyPhoneClub() {
        return emergencyPhoneClub;
    }

    /**
     * Clears only the member; the phone number and the notifications stay.
     */
    public void logout() {
        member = null;
    }
}
