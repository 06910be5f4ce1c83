/*
 * Lists the titles from the shared notification list. On a tap it passes the matching notification
 * to the host activity, which must implement OnFragmentInteractionListener.
 */
package clubs.zerotwo.com.miclubapp.fragments.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import org.androidannotations.annotations.EFragment;

import java.util.List;

import clubs.zerotwo.com.miclubapp.wrappers.ClubContext;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;

@EFragment
public class ClubNotificationsFragment extends Fragment {

    public interface OnFragmentInteractionListener {

        void onNotificationSelected(ClubNotification notification);
    }

    public static ClubNotificationsFragment_ newInstance() {
        return new ClubNotificationsFragment_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<ClubNotification> notifications = ClubContext.getInstance().notifications;
        final ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                notifications.stream().map(notification -> notification.title).toArray()));
        list.setOnItemClickListener((parent, view, position, id) ->
                ((OnFragmentInteractionListener) getActivity()).onNotificationSelected(notifications.get(position)));
        return list;
    }
}
