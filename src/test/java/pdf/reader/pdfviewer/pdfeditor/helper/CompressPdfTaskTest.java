/*
 * Builds a one-page PDF holding a single 400 × 400 image stored losslessly, written into the test
 * application's cache directory for the compress tests to shrink. The bitmap is filled pixel by
 * pixel, then embedded and drawn onto a new page before the document is saved under the given
 * name.
 */
package pdf.reader.pdfviewer.pdfeditor.helper;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The image PDF the compress tests use (BasePdfActivityTest, which runs CompressPdfTask from the chooser's
 * compress mode). No tests of its own: CompressPdfTask's success and failure are taken there.
 */
public class CompressPdfTaskTest {

    public static File makeImagePdf(String name) throws Exception {
        // Loads the resources the Android port of PDFBox needs before any document is built.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // Each channel varies with position, so the image is not one flat colour: pixel
                // (10, 20) gets red 70, green 260 % 256 = 4 and blue 200.
                bitmap.setPixel(x, y, Color.rgb(x * 7 % 256, y * 13 % 256, (x * y) % 256));
            }
        }
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            PDImageXObject image = LosslessFactory.createFromImage(doc, bitmap);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                // Drawn at its own 400 × 400 size, 50 points in from the page's lower-left corner,
                // which is the PDF origin.
                cs.drawImage(image, 50, 50, 400, 400);
            }
            doc.save(file);
        }
        return file;
    }
}
