/*
 * Hides the progress view given at construction once an image load completes or fails, whichever
 * view the image went into. A cancelled load keeps the inherited empty handling, so the progress
 * view stays shown.
 */
package clubs.zerotwo.com.miclubapp.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ClubSimpleImageLoadingListener extends SimpleImageLoadingListener {

    private final View progress;

    public ClubSimpleImageLoadingListener(View progress) {
        this.progress = progress;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progress.setVisibility(View.GONE);
    }
}
