/*
 * Lets a member attach a PDF vaccination certificate and submit it together with a URL read from a
 * barcode on it. The flow is: pick a file (base-class `loadFile`, then the `setCurrentFile` hook),
 * render page one into a bitmap, and scan that bitmap asynchronously with ML Kit. The scan fills
 * `url`. Pressing send requires a non-empty `url` and calls `setGovCard`, which posts the action,
 * URL, file and beneficiary id on a background thread. Configuration and user information are read
 * once at init from the `VaccineModuleContext` singleton. A null member, configuration or
 * information blocks submission.
 */
package clubs.zerotwo.com.miclubapp.activities.vaccine;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.utils.Utils;
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineConfiguration;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.ClubVaccineUserInformation;
import clubs.zerotwo.com.miclubapp.wrappers.vaccination.VaccineModuleContext;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;


@EActivity(resName = "activity_vaccine_pdf_from")
public class ClubVaccinePDFFromActivity extends ClubesActivity {

    @Bean
    ClubServiceClient service;

    ClubMember mMember;

    @ViewById
    View mServiceProgressView;

    @ViewById
    RelativeLayout parentLayout;

    @ViewById
    ImageView body;

    @ViewById
    Button loadPdf;


    @ViewById
    TextView memberName;

    @ViewById
    TextView textDigitalPdfSample;

    @ViewById
    TextView textvaccine;

    @ViewById
    ViewGroup parentDigitalCertifiedSample;

    @ViewById
    ImageView image;

    @ViewById
    ProgressBar progress;

    /**
     * The server action name sent with every submission from this screen.
     */
    String saveVaccineCardGovUserAction = "setcarnegobierno";

    ClubVaccineConfiguration configuration;

    ClubVaccineUserInformation mInformation;

    /**
     * Both fields describe the latest pick. `url` is cleared on every new file, so a URL from an
     * earlier PDF is never sent with a later one.
     */
    ChosenFile file;
    String url;

    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(true,null);

        // If this is null, every action method returns early.
        mMember = mContext.getMemberInfo(null);

        configuration = VaccineModuleContext.getInstance().getVaccineConfig();
        mInformation = VaccineModuleContext.getInstance().getUserInformation();

        // Without configuration, the intro texts and sample image keep their layout defaults.
        if(configuration != null) {

            textvaccine.setText(Utils.getStringText(getString(R.string.text_card_gov_vaccine), configuration.introRegisterGovCard));
            textDigitalPdfSample.setText(Utils.getStringText(getString(R.string.show_pdf_certified_vaccine_sample), configuration.textSampleDigital));

            // With no sample image URL, a placeholder is shown and the spinner is hidden by hand,
            // since no loading listener runs.
            if (!TextUtils.isEmpty(configuration.imageSampleDigital))
                ImageLoader.getInstance().displayImage(configuration.imageSampleDigital, image, options, new ClubSimpleImageLoadingListener(progress));
            else {
                image.setImageResource(R.drawable.thumbail_empty);
                progress.setVisibility(View.GONE);
            }
        }

        // The member name label is shown only when user information with a data block exists.
        if(mInformation != null && mInformation.data != null) {

            memberName.setVisibility(View.VISIBLE);
            memberName.setText(mInformation.data.name);
        }
    }

    //region ACTIONS
    @Click
    public void loadPdf() {

        if (this.mMember == null) return;

        loadFile();
    }

    @Click
    public void send() {

        if (this.mMember == null) return;

        // `url` can still be empty here for several reasons: no file was picked yet, the
        // asynchronous scan has not finished, or the scan found no URL barcode.
        if (TextUtils.isEmpty(url)){
            showDialogResponse(getString(R.string.load_file_pdf_error_qr));
            return;
        }

        setGovCard();
    }
    //endregion


    @Override
    protected void setCurrentFile(ChosenFile file) {
        // This hook receives each newly chosen file. Resetting `url` before rendering means only a
        // scan of this file can enable sending.
        super.setCurrentFile(file);

        this.file = file;
        url = null;
        renderPdf(new File(file.getOriginalPath()));

    }

    private void renderPdf(File file) {


        try {

            // The file is opened read-only, and `PdfRenderer` takes ownership of the descriptor,
            // closing it when the renderer is closed.
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

            PdfRenderer renderer = new PdfRenderer(parcelFileDescriptor);

            // only the first page of the PDF is rendered

            PdfRenderer.Page page = renderer.openPage(0);

            // `PdfRenderer` reports page size in points (1/72 inch). A US Letter page gives a
            // 612×792 bitmap, about 1.9 MB at 4 bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(),
                    page.getHeight(),
                    Bitmap.Config.ARGB_8888);


            // A null clip and transform render the whole page scaled to fill the bitmap.
            page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

            body.setImageBitmap(bitmap);

            // Once a real PDF is shown, the sample certificate block is hidden.
            parentDigitalCertifiedSample.setVisibility(View.GONE);

            // The scan uses the bitmap, which stays valid after the page and renderer are closed
            // below. The page must be closed before its renderer.
            scanQrCodes(bitmap);

            page.close();

            renderer.close();

        } catch (IOException e) {

            e.printStackTrace();
            // The `IOException` comes from opening the file or creating the renderer, before the
            // preview is replaced, so the previous preview stays visible.
            showDialogResponse(getString(R.string.load_file_pdf_error));

        }
    }


    private void scanQrCodes(Bitmap bitmap){

        // Rotation 0 is passed because the bitmap comes straight from the renderer. Results arrive
        // later through the task listeners, not before this method returns.
        BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0))
                .addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                    @Override
                    public void onSuccess(List<Barcode> codes) {

                        // An empty result shows an error. Codes that hold no URL change nothing,
                        // and url was cleared at the pick. With several URL codes, the last one
                        // wins.
                        if(codes.size() > 0) {

                            for (Barcode code : codes) {

                                switch (code.getValueType()) {

                                    case Barcode.TYPE_URL:

                                        url = code.getUrl().getUrl();
                                        Log.d("CLUBES", "type_url " + url);
                                        break;
                                }
                            }
                        }
                        else
                            showDialogResponse(getString(R.string.load_file_pdf_error_qr));

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {

                        // A scan failure is only logged. `url` stays null, so a later send shows
                        // the QR error dialog.
                        Log.d("CLUBES", exception.getMessage());

                    }
                });

    }

    /**
     * Runs on a worker thread because `sendPostAction` blocks on the network. The three guards
     * return silently, before the progress dialog is shown.
     */
    @Background
    public void setGovCard() {

        if (this.mMember == null) return;

        if(this.configuration == null) return;

        if(this.mInformation == null) return;

        showProgressDialog(true);
        try {

            final MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();

            params.add("action", this.saveVaccineCardGovUserAction);
            params.add(mContext.getKeyParamWSUserId(), mContext.getMemberInfo(null).idMember);
            // `URLQR` is the scanned link, already checked as non-empty by `send`.
            params.add("URLQR", this.url);

            // The chosen PDF is attached as the multipart field "Archivo" next to the plain
            // fields.
            if(this.file != null){

                createParamFile(params, this.file,"Archivo");
            }

            // The beneficiary id comes from the vaccine user information, so the card is filed for
            // that person.
            params.add("IDSocioBeneficiario", mInformation.idMemberVaccine);

            final ClubServerResponse response = this.service.sendPostAction(this, params);

            // A null response or an empty message shows nothing. The screen stays open and only
            // the progress dialog is dismissed.
            if (response != null && !TextUtils.isEmpty(response.message)) {

                showMessageOneButton(response.message, R.string.dialog_ok, new AlertMessageDialogFragmentListener() {

                    @Override
                    public void doButtonPositive() {

                        // Returns `RESULT_OK` with the original intent so the caller can tell the
                        // submission succeeded.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                    @Override
                    public void doButtonNegative() {

                    }

                });

            }

        } catch (IOException | ClubServiceClient.TimeOutException e) {
            // Network and timeout failures show a generic connection message, while server data
            // errors show the server's own message.
            showDialogResponse(getString(R.string.conection_error));

        } catch (ClubServiceClient.ServerDataException e) {

            showDialogResponse(e.getMessage());
        }
        // Reached after a normal response or after either handled exception, so the progress
        // dialog is dismissed in those cases.
        showProgressDialog(false);
    }

}
