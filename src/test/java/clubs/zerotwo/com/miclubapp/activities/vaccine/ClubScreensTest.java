package clubs.zerotwo.com.miclubapp.activities.vaccine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.activities.submodules.ClubFragmentSubmoduleActivity_;
import clubs.zerotwo.com.miclubapp.fragments.main.*;
import clubs.zerotwo.com.miclubapp.stubs.ClubWebService;
import clubs.zerotwo.com.miclubapp.wrappers.*;
import clubs.zerotwo.com.miclubapp.wrappers.notifications.ClubNotification;
import clubs.zerotwo.com.miclubapp.wrappers.submodules.ClubSubmoduleInfo;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.*;

/** The jobs of both screens, each started as a caller does. */
@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

    /** The URL in the QR code on card.pdf; blank.pdf's page is empty. */
    private static final String CARD = "https://vacunas.example.org/carne/1";

    private final ClubContext session = ClubContext.getInstance();

    private static ClubSubmoduleInfo submodule(String type, String idModule) {
        final ClubSubmoduleInfo submodule = new ClubSubmoduleInfo();
        submodule.typeSubModule = type;
        submodule.idModule = idModule;
        return submodule;
    }

    private static Activity start(String type, String idModule) {
        final Intent intent = new Intent().putExtra("submodule", submodule(type, idModule)).putExtra("PARAM_ID_SECTION", "3");
        return Robolectric.buildActivity(ClubFragmentSubmoduleActivity_.class, intent).setup().get();
    }

    private static Fragment placed(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private static Fragment placed(String type, String idModule) {
        return placed(start(type, idModule));
    }

    @Test
    public void eachTypePlacesItsScreenWithTheData() {
        final Map<?, ?> news = (Map<?, ?>) ((ClubNewsFragment) placed("news", null)).args[0];
        assertEquals(3, news.get("module"));
        assertEquals("3", news.get("idSection"));
        assertTrue(placed("Event", null) instanceof ClubEventsFragment);
        assertEquals(4, ClubMainNavigationActivity.moduleEvents);
        assertTrue(placed("GALLERY", null) instanceof ClubGalleriesFragment);
        assertTrue(placed("FILE", null) instanceof ClubDocumentsFragment);
        assertTrue(placed("RESERVATION", null) instanceof ClubReservationsFragment);
    }

    @Test
    public void eachModuleCodePlacesItsScreen() {
        final Object[] screens = {"102", ClubWorkingToolsFragment_.class, "8", ClubContactsFragment_.class,
                "12", ClubMemberFragment_.class, "6", ClubDocumentsFragment_.class, "13", ClubChangePasswordFragment_.class,
                "9", ClubPreferencesFragment_.class, "44", ClubNotificationsFragment_.class, "7", ClubRestaurantsFragment_.class,
                "33", ClubDeliveriesFragment_.class, "98", ClubDeliveriesFragment_.class, "112", ClubDeliveriesFragment_.class,
                "113", ClubDeliveriesFragment_.class};
        for (int i = 0; i < screens.length; i += 2)
            assertEquals(screens[i + 1], placed("MODULE", (String) screens[i]).getClass());
        assertNull(placed("MODULE", "abc"));
    }

    @Test
    public void code10DialsAndClosesOnReturnOrToastsWithoutNumber() {
        session.emergencyPhoneClub = "6015550101";
        final Activity activity = start("MODULE", "10");
        final Intent dial = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("tel:6015550101", dial.getDataString());
        shadowOf(activity).receiveResult(dial, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        session.emergencyPhoneClub = null;
        start("MODULE", "10");
        assertEquals(activity.getString(R.string.exception_phone), ShadowToast.getTextOfLatestToast());
    }

    private static Activity closeSession(int button) {
        final Activity activity = start("MODULE", "14");
        placed(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        placed(activity);
        return activity;
    }

    @Test
    public void code14LogsOutOnOkAndClosesOnCancel() {
        session.member = new ClubMember();
        assertTrue(placed(closeSession(AlertDialog.BUTTON_POSITIVE)) instanceof ClubHomeFragment);
        assertNull(session.getMemberInfo(null));
        assertTrue(closeSession(AlertDialog.BUTTON_NEGATIVE).isFinishing());
    }

    @Test
    public void pickedNotificationOpensItsSubmodule() {
        final ClubNotification notification = new ClubNotification();
        notification.title = "Torneo";
        notification.submodule = submodule("EVENT", null);
        notification.idElement = "21";
        session.notifications.add(notification);
        final Activity activity = start("MODULE", "44");
        ((ListView) placed(activity).getView()).performItemClick(null, 0, 0);
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubFragmentSubmoduleActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("EVENT", ((ClubSubmoduleInfo) started.getParcelableExtra("submodule")).typeSubModule);
        assertEquals("21", started.getStringExtra("PARAM_ID_ELEMENT"));
    }

    /** The vaccine screen of a logged member, for a beneficiary with an empty id, which the service refuses. */
    private ClubVaccinePDFFromActivity startVaccine() {
        session.member = new ClubMember();
        session.member.idMember = "501";
        session.member.name = "Ana";
        final VaccineModuleContext vaccine = VaccineModuleContext.getInstance();
        vaccine.vaccineConfig = new ClubVaccineConfiguration();
        vaccine.vaccineConfig.introRegisterGovCard = "Registre el carné";
        vaccine.vaccineConfig.imageSampleDigital = "drawable://" + R.drawable.thumbail_empty;
        vaccine.userInformation = new ClubVaccineUserInformation();
        vaccine.userInformation.data = session.member;
        vaccine.userInformation.idMemberVaccine = "";
        return Robolectric.buildActivity(ClubVaccinePDFFromActivity_.class).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
            Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    private static String dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void click(Activity activity, int button, String file) {
        activity.findViewById(button).performClick();
        if (file != null)
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vaccineScreenShowsTheConfiguredOrDefaultTextsImageAndBeneficiary() throws Exception {
        final ClubVaccinePDFFromActivity activity = startVaccine();
        assertEquals("Registre el carné", activity.textvaccine.getText().toString());
        assertEquals(activity.getString(R.string.show_pdf_certified_vaccine_sample), activity.textDigitalPdfSample.getText().toString());
        assertEquals("Ana", activity.memberName.getText().toString());
        waitFor(() -> dialog() == null && activity.progress.getVisibility() == View.GONE);
        assertNotNull(activity.image.getDrawable());
    }

    @Test
    public void loadPdfShowsThePageAndReadsItsQrUrl() {
        final ClubVaccinePDFFromActivity activity = startVaccine();
        click(activity, R.id.loadPdf, "pom.xml");
        assertEquals(activity.getString(R.string.load_file_pdf_error), dialog());
        click(activity, R.id.loadPdf, "src/test/resources/blank.pdf");
        assertEquals(activity.getString(R.string.load_file_pdf_error_qr), dialog());
        click(activity, R.id.loadPdf, "src/test/resources/card.pdf");
        assertEquals(CARD, activity.url);
        assertEquals(612, activity.body.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, activity.parentDigitalCertifiedSample.getVisibility());
    }

    private static void send(Activity activity, String answer) throws InterruptedException {
        click(activity, R.id.send, null);
        waitFor(() -> answer.equals(dialog()));
    }

    @Test
    public void sendPostsTheCardAndReturnsOkAfterTheMessage() throws Exception {
        final ClubVaccinePDFFromActivity activity = startVaccine();
        send(activity, activity.getString(R.string.load_file_pdf_error_qr));
        click(activity, R.id.loadPdf, "src/test/resources/card.pdf");
        send(activity, activity.getString(R.string.conection_error));
        try (ClubWebService service = new ClubWebService(URI.create(activity.getString(R.string.ws_url)).getPort())) {
            send(activity, "Faltan datos del carné");
            activity.mInformation.idMemberVaccine = "502";
            send(activity, "Carné guardado para el beneficiario 502");
            assertEquals("setcarnegobierno", service.received.get("action"));
            assertEquals("501", service.received.get("IDSocio"));
            assertTrue(service.received.get("Archivo").startsWith("%PDF"));
            assertEquals(CARD, service.cards.get("502"));
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialog();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
