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

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        final PdfRenderer.Page page = Shadow.newInstanceOf(PdfRenderer.Page.class);
        final ShadowPage shadow = Shadow.extract(page);
        shadow.document = document;
        shadow.index = index;
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private PDDocument document;
        private int index;

        @Implementation
        protected int getWidth() {
            return (int) document.getPage(index).getCropBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) document.getPage(index).getCropBox().getHeight();
        }

        /** Draws the page over the whole bitmap, leaving blank paper transparent. */
        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) throws IOException {
            final BufferedImage page = new PDFRenderer(document).renderImage(index, (float) bitmap.getWidth() / getWidth(), ImageType.ARGB);
            final int width = page.getWidth();
            final int height = page.getHeight();
            bitmap.setPixels(page.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }
    }
}
