package pdf.reader.pdfviewer.pdfeditor.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressPdfTaskTest {

    public static File makeImagePdf(String name) throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, Color.rgb(x * 7 % 256, y * 13 % 256, (x * y) % 256));
            }
        }
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            PDImageXObject image = LosslessFactory.createFromImage(doc, bitmap);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.drawImage(image, 50, 50, 400, 400);
            }
            doc.save(file);
        }
        return file;
    }

    @Test
    public void compressingWritesAFileNoLargerThanTheInput() throws Exception {
        File input = makeImagePdf("photo.pdf");
        CompressPdfTask task = new CompressPdfTask();
        task.start(3, input.getPath(), "", null);
        long end = System.currentTimeMillis() + 20000;
        while (task.isCompressing().get() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        AsyncResult result = task.getStateHolder().getValue();
        assertTrue(String.valueOf(result), result instanceof AsyncResult.Success);
        File out = new File(((AsyncResult.Success) result).getFile().path);
        assertTrue(out.exists());
        assertTrue(out.length() + " > " + input.length(), out.length() < input.length());
        assertFalse(task.isCompressing().get());
    }

    @Test
    public void aMissingFileEndsInFailure() {
        CompressPdfTask task = new CompressPdfTask();
        task.run(2, new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.pdf").getPath(), null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(task.getStateHolder().getValue() instanceof AsyncResult.Failure);
    }
}
