/*
 * Small helpers: a text fallback for null or empty strings, and opening a notification's submodule
 * screen.
 */
package clubs.zerotwo.com.miclubapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import clubs.zerotwo.com.miclubapp.activities.submodules.ClubFragmentSubmoduleActivity_;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

public class Utils {

    public static String getStringText(String defaultText, String text) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    public static void startIntentNotificationFromApp(Activity activity, ClubNotification notification) {
        // The extra keys must match what the submodule screen reads; the submodule travels as a
        // Parcelable, and null ids are put as null extras.
        activity.startActivity(new Intent(activity, ClubFragmentSubmoduleActivity_.class)
                .putExtra("submodule", notification.submodule)
                .putExtra("PARAM_ID_SECTION", notification.idSection)
                .putExtra("PARAM_ID_ELEMENT", notification.idElement));
    }
}
