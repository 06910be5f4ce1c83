// Stand-in for Android's PdfRenderer under Robolectric, whose own calls native pdfium: PDFBox loads and draws the pages.
package clubs.zerotwo.com.miclubapp.stubs;

import android.graphics.*;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;

import java.awt.image.BufferedImage;
import java.io.*;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

  private ParcelFileDescriptor input;
  private PDDocument document;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    this.input = input;
    document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
  }

  /** At a pixel a point; blank paper stays transparent. */
  @Implementation
  protected PdfRenderer.Page openPage(int index) throws IOException {
    final PdfRenderer.Page page = Shadow.newInstanceOf(PdfRenderer.Page.class);
    ((ShadowPage) Shadow.extract(page)).image = new PDFRenderer(document).renderImage(index, 1, ImageType.ARGB);
    return page;
  }

  @Implementation
  protected void close() throws IOException {
    document.close();
    input.close();
  }

  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {

    private BufferedImage image;

    @Implementation
    protected int getWidth() {
      return image.getWidth();
    }

    @Implementation
    protected int getHeight() {
      return image.getHeight();
    }

    @Implementation
    protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
      final int width = getWidth();
      final int height = getHeight();
      // Ignores clip, transform and mode and copies the whole page unscaled into the bitmap's
      // corner, unlike Android's PdfRenderer, which applies the transform and clip.
      bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void close() {
    }
  }
}
