/*
 * Robolectric tests that start the submodule activity with an Intent carrying a ClubSubmoduleInfo.
 * They idle the main looper so committed fragment transactions run, then check the fragment in
 * R.id.container, dialogs, toasts and launched intents. The session and vaccine singletons are
 * never reset, so each test first assigns the state it relies on. Vaccine tests pick PDFs from
 * test resources and run a local ClubWebService on the port of the configured URL.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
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

@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

  private final ClubContext session = ClubContext.getInstance();

  private static ClubSubmoduleInfo submodule(String type, String idModule) {
    final ClubSubmoduleInfo submodule = new ClubSubmoduleInfo();
    submodule.typeSubModule = type;
    submodule.idModule = idModule;
    return submodule;
  }

  /**
   * setup drives the activity through creation to a resumed, visible state, so its startup work
   * has already run.
   */
  private static Activity start(String type, String idModule) {
    final Intent intent = new Intent().putExtra("submodule", submodule(type, idModule));
    return Robolectric.buildActivity(ClubFragmentSubmoduleActivity_.class, intent).setup().get();
  }

  private static Fragment placed(Activity activity) {
    // Fragment transactions are committed asynchronously, so the looper is idled first; otherwise
    // the container would still look empty.
    ShadowLooper.idleMainLooper();
    return activity.getFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void eachTypePlacesItsScreenWithTheData() {
    for (String type : new String[]{"Event", "GALLERY", "FILE", "RESERVATION"})
      assertNotNull(type, placed(start(type, null)));
    // The event type started above must leave 4 in the static module number.
    assertEquals(4, ClubMainNavigationActivity.moduleEvents);
    // For the news screen, args[0] is the data map into which the module number was put.
    final Map<?, ?> news = (Map<?, ?>) ((ClubFragment) placed(start("news", null))).args[0];
    assertEquals(3, news.get("module"));
  }

  @Test
  public void eachModuleCodePlacesItsScreen() {
    for (String code : new String[]{"102", "8", "12", "6", "13", "9", "44", "7", "33"})
      assertNotNull(code, placed(start("MODULE", code)));
    assertNull(placed(start("MODULE", "abc")));
  }

  @Test
  public void code10DialsAndClosesOnReturnOrToastsWithoutNumber() {
    session.emergencyPhoneClub = "6015550101";
    final Activity activity = start("MODULE", "10");
    final Intent dial = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("tel:6015550101", dial.getDataString());
    // Delivers the dial's result back to onActivityResult, after which the screen is expected to
    // finish.
    shadowOf(activity).receiveResult(dial, Activity.RESULT_OK, null);
    assertTrue(activity.isFinishing());
    // With no phone, the same start must show the exception_phone toast instead of dialling; this
    // reset also leaves later tests without a number.
    session.emergencyPhoneClub = null;
    start("MODULE", "10");
    assertEquals(activity.getString(R.string.exception_phone), ShadowToast.getTextOfLatestToast());
  }

  private static Activity closeSession(int button) {
    final Activity activity = start("MODULE", "14");
    // Code 14 opens a two-button dialog, and the chosen button is clicked on the latest one.
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    return activity;
  }

  @Test
  public void code14LogsOutOnOkAndClosesOnCancel() {
    session.member = new ClubMember();
    // OK must place the home screen and clear the member, so getMemberInfo falls back to the given
    // null.
    assertTrue(placed(closeSession(AlertDialog.BUTTON_POSITIVE)) instanceof ClubHomeFragment_);
    assertNull(session.getMemberInfo(null));
    final Activity cancel = closeSession(AlertDialog.BUTTON_NEGATIVE);
    placed(cancel);
    assertTrue(cancel.isFinishing());
  }

  @Test
  public void pickedNotificationOpensItsSubmodule() {
    final ClubNotification notification = new ClubNotification();
    notification.title = "Torneo";
    notification.submodule = submodule("EVENT", null);
    notification.idElement = "21";
    // Added to the shared list before start so the notifications screen lists it; as the only test
    // that adds one, it sits at position 0.
    session.notifications.add(notification);
    final Activity activity = start("MODULE", "44");
    ((ListView) placed(activity).getView()).performItemClick(null, 0, 0);
    final Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(ClubFragmentSubmoduleActivity_.class.getName(), started.getComponent().getClassName());
    assertEquals("EVENT", ((ClubSubmoduleInfo) started.getParcelableExtra("submodule")).typeSubModule);
    assertEquals("21", started.getStringExtra("PARAM_ID_ELEMENT"));
  }

  /**
   * Fills the session and vaccine singletons before building the screen, which reads them at
   * startup; textSampleDigital stays null so the default sample text is expected.
   */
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
    // Polls up to 500 times at 20 ms, about 10 s, and idles the main looper each round so work
    // posted from background threads runs; the final assert fails on timeout.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertTrue(condition.getAsBoolean());
  }

  private static String dialog() {
    ShadowLooper.idleMainLooper();
    final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Returns the latest dialog's message, which may be left over from an earlier step, or null if
    // no dialog has been shown.
    return dialog == null ? null : shadowOf(dialog).getMessage().toString();
  }

  /** card.pdf holds a QR code of a URL, blank.pdf none. */
  private static void pick(Activity activity, String file) {
    // The click must start a pick for a result; the reply carries a file URI relative to the
    // working directory.
    activity.findViewById(R.id.loadPdf).performClick();
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
        Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
    dialog();
  }

  private static void send(Activity activity, String answer) throws InterruptedException {
    activity.findViewById(R.id.send).performClick();
    // The post runs off the UI thread, so this waits until the latest dialog shows the expected
    // answer.
    waitFor(() -> answer.equals(dialog()));
  }

  @Test
  public void vaccineScreenShowsTheConfiguredOrDefaultTextsImageAndBeneficiary() throws Exception {
    final ClubVaccinePDFFromActivity activity = startVaccine();
    assertEquals("Registre el carné", activity.textvaccine.getText());
    assertEquals(activity.getString(R.string.show_pdf_certified_vaccine_sample), activity.textDigitalPdfSample.getText());
    assertEquals("Ana", activity.memberName.getText());
    waitFor(() -> activity.progress.getVisibility() == View.GONE);
  }

  @Test
  public void loadPdfShowsThePageAndReadsItsQrUrl() {
    final ClubVaccinePDFFromActivity activity = startVaccine();
    pick(activity, "pom.xml");
    assertEquals(activity.getString(R.string.load_file_pdf_error), dialog());
    pick(activity, "src/test/resources/card.pdf");
    assertEquals("https://vacunas.example.org/carne/1", activity.url);
    assertNotNull(activity.body.getDrawable());
    assertEquals(View.GONE, activity.parentDigitalCertifiedSample.getVisibility());
    pick(activity, "src/test/resources/blank.pdf");
    // A PDF without a QR code must give the QR error and clear the URL read before.
    assertEquals(activity.getString(R.string.load_file_pdf_error_qr), dialog());
    assertNull(activity.url);
  }

  @Test
  public void sendPostsTheCardAndReturnsOkAfterTheMessage() throws Exception {
    final ClubVaccinePDFFromActivity activity = startVaccine();
    send(activity, activity.getString(R.string.load_file_pdf_error_qr));
    pick(activity, "src/test/resources/card.pdf");
    // No server is listening yet, so the post must fail with the connection error.
    send(activity, activity.getString(R.string.conection_error));
    try (ClubWebService service = new ClubWebService(URI.create(activity.getString(R.string.ws_url)).getPort())) {
      // The beneficiary id is still empty, so the service refuses with its missing-data message.
      send(activity, "Faltan datos del carné");
      activity.mInformation.idMemberVaccine = "501";
      send(activity, "Carné guardado para el beneficiario 501");
      assertEquals("501", service.received.get("IDSocio"));
      // The member id goes under the IDSocio key, and the Archivo part holds the PDF bytes, which
      // begin with %PDF.
      assertTrue(service.received.get("Archivo").startsWith("%PDF"));
      assertEquals(activity.url, service.cards.get("501"));
    }
    // Confirming the success dialog must set RESULT_OK and finish the screen.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    dialog();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
  }
}
