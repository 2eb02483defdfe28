package pdf.reader.pdfviewer.pdfeditor.feature.pdf2word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.libconvert.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class PDFConvertPreviewActivityTest {

    static PDFConvertPreviewActivity convert(File pdf, String password) throws Exception {
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        PDFConvertPreviewActivity.start(tools, pdf.getAbsolutePath(), password, false);
        PDFConvertPreviewActivity activity = Robolectric.buildActivity(PDFConvertPreviewActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.pdf2word_convert).performClick();
        for (int i = 0; i < 300 && activity.isConverting(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isConverting());
        return activity;
    }

    static String documentXml(String docx) throws Exception {
        try (ZipFile zip = new ZipFile(docx); InputStream in = zip.getInputStream(zip.getEntry("word/document.xml"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    @Test
    public void aPdfWithTextBecomesADocxHoldingEachPagesText() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("words.pdf", null, "Hello <Word> & co", "second page");
        PDFConvertPreviewActivity activity = convert(pdf, null);
        assertTrue(activity.getHasConverted());
        String xml = documentXml(activity.getConvertedFile().path);
        assertTrue(activity.getConvertedFile().name.endsWith("words.docx"));
        int first = xml.indexOf("Hello &lt;Word&gt; &amp; co");
        int pageBreak = xml.indexOf("w:type=\"page\"");
        int second = xml.indexOf("second page");
        assertTrue(xml, first > 0 && first < pageBreak && pageBreak < second);

        // The app's own Word viewer reads the file back.
        WPSPreviewActivity viewer = Robolectric.buildActivity(WPSPreviewActivity.class,
                new Intent(activity, WPSPreviewActivity.class).putExtra(WPSPreviewActivity.EXTRA_PATH,
                        activity.getConvertedFile().path)).setup().get();
        for (int i = 0; i < 300 && viewer.getWord() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(viewer.getWord().getText(), viewer.getWord().getText().contains("Hello <Word> & co\n"));
        assertTrue(viewer.getWord().getText().contains("second page"));

        // A second conversion of the same PDF keeps the first file and takes a numbered name.
        PDFConvertPreviewActivity again = convert(pdf, null);
        assertTrue(again.getConvertedFile().name.endsWith("words (1).docx"));
    }

    @Test
    public void aLockedPdfConvertsOnlyWithItsPassword() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("locked2word.pdf", "pw", "secret text");
        PDFConvertPreviewActivity refused = convert(pdf, "nope");
        assertFalse(refused.getHasConverted());
        assertNull(refused.getConvertedFile());
        assertEquals(b_2.ERROR_PASSWORD, refused.getErrorCode());
        assertTrue(refused.convertButton.isEnabled());

        PDFConvertPreviewActivity opened = convert(pdf, "pw");
        assertTrue(documentXml(opened.getConvertedFile().path).contains("secret text"));
    }
}
