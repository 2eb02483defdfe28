/*
 * Draws onto a PageRecordingCanvas and reads the PDF it saves back with PDFBox, checking the
 * content stream that comes out. Each test starts a page, draws, finishes the page and only then
 * saves through the shared PdfContext. The first test checks page size, text, balanced
 * save/restore with the clip ending at the restore, and a link's action and rectangle. The second
 * checks that a paint's dash effect becomes a PDF dash pattern.
 */
package app.pdf.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import pdf.render.PdfContext;

@RunWith(RobolectricTestRunner.class)
public class PageRecordingCanvasTest {
    /**
     * Each test gets a new empty folder, which serves as the PdfContext root and holds the saved
     * output.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A clip inside save/restore is ended at the restore, and links land on their page. */
    @Test
    public void clipEndsAtRestoreAndLinksAreKept() throws Exception {
        // PDFBox on Android has to be initialised with a context before documents are loaded or
        // text is extracted.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        PdfContext pdf = new PdfContext(null, folder.getRoot());
        PageRecordingCanvas canvas = new PageRecordingCanvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), pdf);
        Paint paint = new Paint();
        paint.setTextSize(12f);
        paint.setColor(android.graphics.Color.BLACK);
        canvas.startPage(0, 200f, 100f);
        // The clip is set inside save/restore, so "Inside" is drawn clipped and "Outside" after
        // the restore must not be.
        canvas.save();
        canvas.clipRect(0f, 0f, 100f, 50f);
        canvas.drawText("Inside", 10f, 30f, paint);
        canvas.restore();
        canvas.drawText("Outside", 10f, 80f, paint);
        // The link box runs from top 10 to bottom 40 in canvas coordinates, where y grows downward
        // on a page 100 high.
        canvas.addLink(10f, 10f, 60f, 40f, 1, "https://example.org");
        canvas.finishPage();
        File out = folder.newFile("out.pdf");
        pdf.save(out);

        try (PDDocument doc = PDDocument.load(out)) {
            PDPage page = doc.getPage(0);
            assertEquals(200f, page.getMediaBox().getWidth(), 0.01f);
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("Inside") && text.contains("Outside"));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = page.getContents()) {
                in.transferTo(bytes);
            }
            // ISO-8859-1 maps each byte to one char, so operators survive decoding; splitting on
            // newlines gives one operator per entry, such as "q" or "(Outside) Tj".
            java.util.List<String> ops = java.util.Arrays.asList(bytes.toString(StandardCharsets.ISO_8859_1.name()).split("\n"));
            // Every q (save graphics state) must have a matching Q (restore), or later drawing
            // would keep a stale clip or state.
            assertEquals(java.util.Collections.frequency(ops, "q"), java.util.Collections.frequency(ops, "Q"));
            // the clip (W) is ended before "Outside" is drawn
            assertTrue(ops.lastIndexOf("W") < ops.indexOf("Q") && ops.indexOf("Q") < ops.indexOf("(Outside) Tj"));
            PDAnnotationLink link = (PDAnnotationLink) page.getAnnotations().get(0);
            assertEquals("https://example.org", ((PDActionURI) link.getAction()).getURI());
            // PDF y grows upward from the page bottom, so the canvas bottom edge 40 becomes 100 -
            // 40 = 60 for the lower-left corner.
            assertEquals(60f, link.getRectangle().getLowerLeftY(), 0.01f);
        }
    }

    /** A dotted line (the office engine's dotted underline: a dash effect on its paint) is written dotted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDottedLineIsWrittenDotted() throws Exception {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        PdfContext pdf = new PdfContext(null, folder.getRoot());
        PageRecordingCanvas canvas = new PageRecordingCanvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), pdf);
        Paint paint = new Paint();
        paint.setStrokeWidth(1f);
        // Dashes of 2 units on and 2 off with phase 0: a dotted line.
        paint.setPathEffect(new DashPathEffect(new float[] {2f, 2f}, 0f));
        canvas.startPage(0, 200f, 100f);
        canvas.drawLine(10f, 50f, 190f, 50f, paint);
        canvas.finishPage();
        File out = folder.newFile("dotted.pdf");
        pdf.save(out);

        try (PDDocument doc = PDDocument.load(out); InputStream in = doc.getPage(0).getContents()) {
            String ops = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            // PDF's d operator takes the dash array and then the phase, so [2 2] with phase 0 has
            // to come out as this text.
            assertTrue(ops, ops.contains("[2 2 ] 0 d"));
        }
    }
}
