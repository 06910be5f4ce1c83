/*
 * Hosts a single submodule screen, chosen by the `typeSubModule` of the parcelable "submodule"
 * intent extra. It is compared case-insensitively with `ClubSubType` names. `onCreate` builds one
 * shared data map from the section id, element id and submodule. It then hands that map to a
 * fragment factory or to the news or delivery context helpers, and the chosen content lands in
 * `R.id.container`. A MODULE submodule carries a numeric `idModule`, which goes through
 * `onNavigationDrawerItemSelected`, where each known number shows a fragment or triggers an
 * action. `showHome` is written only by callbacks passed to those helpers.
 */
package clubs.zerotwo.com.miclubapp.activities.submodules;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubChangePasswordFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubContactsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubDocumentsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubEventsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubGalleriesFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubHomeFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubMemberFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNotificationsFragment;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubNotificationsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPreferencesFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubReservationsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubRestaurantsFragment_;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubWorkingToolsFragment_;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.wrappers.deliveries.DeliveryModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.news.NewModuleContext;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubType;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;

import java.util.HashMap;

@EActivity
public class ClubFragmentSubmoduleActivity extends ClubesActivity implements
        ClubNotificationsFragment.OnFragmentInteractionListener {

    @ViewById
    View mServiceProgressView;

    @ViewById
    RelativeLayout parentLayout;

    /**
     * Runs once the views are bound and gives the base class the layout and progress view it uses
     * for club styling and busy indicators.
     */
    @AfterViews
    public void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true,null);
    }

    private boolean showHome;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_submodule);

        // The submodule extra is read without a null check, and every branch below reads
        // `typeSubModule` from it.
        final ClubSubmoduleInfo submodule = getIntent().getParcelableExtra("submodule");

        final String idSection = getIntent().getStringExtra("PARAM_ID_SECTION");
        final String idElement = getIntent().getStringExtra("PARAM_ID_ELEMENT");

        final FragmentManager fragmentManager = getFragmentManager();

        // The same map object is shared by all branches. Some branches add keys before passing it
        // on, so a fragment sees the base ids plus its own extras.
        final HashMap<String, Object> data = new HashMap<>();
        data.put("idSection",idSection);
        data.put("idElement",idElement);
        data.put("submodule",submodule);

        // These are separate `if` statements rather than `else if`. If the type matches none of
        // the names, no fragment is placed in the container.
        if (submodule.typeSubModule.equalsIgnoreCase(ClubSubType.NEWS.toString()))
            NewModuleContext.getInstance().setupNewsFragment(data,3,mTitle.toString(), NewModuleContext.TypeNewsAIDModule.NORMAL, this, this::showProgressDialog,
                    show -> showHome=show, getFragmentManager(),true);

        // The events context is set up with the same number that is put under "module", so the
        // fragment and the context agree.
        if (submodule.typeSubModule.equalsIgnoreCase(ClubSubType.EVENT.toString())){
            ClubMainNavigationActivity.initModuleEventsContext(4);
            data.put("module",4);
            fragmentManager.beginTransaction().replace(R.id.container,
                    ClubEventsFragment_.newInstance(data)).commit();

        }

        if (submodule.typeSubModule.equalsIgnoreCase(ClubSubType.GALLERY.toString())){
            fragmentManager.beginTransaction().replace(R.id.container,
                    ClubGalleriesFragment_.newInstance(data)).commit();

        }

        if (submodule.typeSubModule.equalsIgnoreCase(ClubSubType.FILE.toString())){
            fragmentManager.beginTransaction().replace(R.id.container,
                    ClubDocumentsFragment_.newInstance(submodule,0)).commit();

        }

        // Both flags are added to the shared map before the reservations fragment is created,
        // because `newInstance` receives that map.
        if (submodule.typeSubModule.equalsIgnoreCase(ClubSubType.RESERVATION.toString())){
            data.put("showDetail",false);
            data.put("finishActivity", true);

            fragmentManager.beginTransaction().replace(R.id.container,
                    ClubReservationsFragment_.newInstance(data)).commit();

        }

        // An empty `idModule` is skipped. A non-numeric one, such as "abc", makes `parseInt`
        // throw, and the empty catch leaves the container without content.
        if (submodule.typeSubModule.equalsIgnoreCase(ClubSubType.MODULE.toString()) && !TextUtils.isEmpty(submodule.idModule)){

            try {
                onNavigationDrawerItemSelected(Integer.parseInt(submodule.idModule),data);
            }catch (Exception e){

            }
        }
    }

    /**
     * Maps a module number to content in `R.id.container`. For example, 8 shows contacts loaded
     * with "getdirectorio", and 44 shows notifications. These are plain `if` checks, so a number
     * that matches none does nothing.
     */
    public  void onNavigationDrawerItemSelected( final int position, final HashMap<String, Object> data) {

        FragmentManager fragmentManager = getFragmentManager();

        if (position == 102) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubWorkingToolsFragment_.newInstance(data))
                    .commit();
        }

        if (position == 8) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubContactsFragment_.newInstance("getdirectorio"))
                    .commit();
        }

        // Position 10 shows no fragment. It dials the club's emergency number, and any exception
        // from fetching or calling it becomes a toast instead.
        if (position == 10) {

            try {
                callPhone(mContext.getEmergencyPhoneClub());
            } catch (Exception e) {
                showToastMesagge(getString(R.string.exception_phone));
            }
        }

        if (position == 12) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubMemberFragment_.newInstance())
                    .commit();
        }

        if (position == 6) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubDocumentsFragment_.newInstance(0))
                    .commit();
        }

        if (position == 13) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubChangePasswordFragment_.newInstance(false, true, false))
                    .commit();
        }

        // Position 14 opens the logout confirmation instead of replacing the container directly.
        if (position == 14) {
            onCloseSession();
        }

        if (position == 9) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubPreferencesFragment_.newInstance())
                    .commit();
        }

        if (position == 44) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubNotificationsFragment_.newInstance())
                    .commit();
        }

        if (position == 7) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, ClubRestaurantsFragment_.newInstance(data))
                    .commit();
        }



        // These four numbers share the delivery helper. The position itself is passed along, so
        // the helper decides what to show.
        if (position == 33
                || position == 98
                || position == 112
                || position == 113) {

            DeliveryModuleContext.getInstance().setupDeliveriesFragment(data,position,this, this::showProgressDialog,
                    show -> showHome=show, getFragmentManager());
        }
    }

    /**
     * Closes this activity after the base class has handled the return from an external intent, so
     * the user lands on the previous screen.
     */
    @Override
    protected void returnFromIntentCall() {
        super.returnFromIntentCall();
        finish();
    }


    public void onCloseSession() {

        // Confirming replaces the container with a home fragment created with `true`. Cancelling
        // finishes the whole activity rather than just dismissing the dialog.
        showMessageTwoButton(getString(R.string.close_sesion_confirm), R.string.dialog_ok, R.string.dialog_cancel, new AlertMessageDialogFragmentListener() {

            @Override
            public void doButtonPositive() {
                final FragmentManager fragmentManager = getFragmentManager();
                final ClubHomeFragment_ fragment = ClubHomeFragment_.newInstance(true);
                fragmentManager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .commit();
            }

            @Override
            public void doButtonNegative() {
                finish();
            }
        });
    }

    /**
     * A tapped notification is routed through the shared utility, which starts the matching screen
     * from this activity.
     */
    @Override
    public void onNotificationSelected(ClubNotification notification) {
        Utils.startIntentNotificationFromApp(this, notification);
    }
}
