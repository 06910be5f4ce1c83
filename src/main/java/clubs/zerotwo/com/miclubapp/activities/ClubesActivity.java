/*
 * Gives every screen shared session setup, dialogs, dialling and PDF picking. setupClubInfo must
 * run first, since it fills mContext and the title. callPhone and loadFile start activities for a
 * result, and onActivityResult tells their answers apart by request code. After a call it runs the
 * returnFromIntentCall hook; after a pick it passes a cached copy of the PDF to the setCurrentFile
 * hook. Both hooks do nothing here until a subclass overrides them.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.widget.Toast;

import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.nostra13.universalimageloader.core.*;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.MultiValueMap;

import java.io.*;
import java.nio.file.*;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener;
import clubs.zerotwo.com.miclubapp.wrappers.ClubContext;

/** Base of the screens; its progress and message methods may be called from any thread. */
public class ClubesActivity extends Activity {

    /**
     * These request codes are how onActivityResult tells a returning dial from a returning file
     * pick, so they must stay distinct.
     */
    private static final int REQUEST_CALL = 1;
    private static final int REQUEST_FILE = 2;

    protected ClubContext mContext;
    protected CharSequence mTitle;
    protected ViewGroup parentClubLayout;
    protected View mProgressView;
    protected DisplayImageOptions options;

    protected void setupClubInfo(boolean showTitle, CharSequence title) {
        mContext = ClubContext.getInstance();
        mTitle = title != null ? title : getTitle();
        if (showTitle)
            setTitle(mTitle);
        // The image loader is a process-wide singleton, so only the first screen to get here
        // initialises it and later screens reuse that configuration.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
    }

    public void showProgressDialog(boolean show) {
        // Precondition: a subclass must assign mProgressView before this runs, because the posted
        // action dereferences it on the UI thread.
        runOnUiThread(() -> mProgressView.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    public void showToastMesagge(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void callPhone(String phone) {
        startActivityForResult(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)), REQUEST_CALL);
    }

    protected void returnFromIntentCall() {
    }

    public void showDialogResponse(String message) {
        showMessageOneButton(message, R.string.dialog_ok, null);
    }

    public void showMessageOneButton(String message, int positive, AlertMessageDialogFragmentListener listener) {
        showMessageTwoButton(message, positive, 0, listener);
    }

    public void showMessageTwoButton(String message, int positive, int negative, AlertMessageDialogFragmentListener listener) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(positive, listener == null ? null : (dialog, which) -> listener.doButtonPositive());
            // Precondition: a non-zero negative button needs a non-null listener, since its click
            // calls doButtonNegative on it.
            if (negative != 0)
                builder.setNegativeButton(negative, (dialog, which) -> listener.doButtonNegative());
            builder.show();
        });
    }

    public void loadFile() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("application/pdf"), REQUEST_FILE);
    }

    protected void setCurrentFile(ChosenFile file) {
    }

    public void createParamFile(MultiValueMap<String, Object> params, ChosenFile file, String name) {
        params.add(name, new FileSystemResource(file.getOriginalPath()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CALL)
            returnFromIntentCall();
        // Results for other requests and cancelled picks end here, so data is read only when a
        // file was chosen.
        if (requestCode != REQUEST_FILE || resultCode != RESULT_OK)
            return;
        // The picked content is copied out because its content URI has no file path that a
        // FileSystemResource could read.
        try (InputStream input = getContentResolver().openInputStream(data.getData())) {
            File copy = File.createTempFile("chosen", ".pdf", getCacheDir());
            // REPLACE_EXISTING is required because createTempFile has already created the empty
            // target; without it Files.copy would throw.
            Files.copy(input, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ChosenFile file = new ChosenFile();
            file.setOriginalPath(copy.getPath());
            setCurrentFile(file);
        } catch (IOException e) {
            // Any failure to open or copy shows the load error dialog, and setCurrentFile is then
            // not called.
            showDialogResponse(getString(R.string.load_file_pdf_error));
        }
    }
}
