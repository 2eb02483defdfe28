/*
 * Drives the PDF-to-Word screen under Robolectric. A blank Activity launches
 * PDFConvertPreviewActivity through its start helper, the convert button is clicked, and the main
 * looper is pumped until the screen stops converting. The resulting .docx is opened as a zip, and
 * its word/document.xml is read as text to check escaping, page breaks and the file name. Tests
 * share the static Pdf2WordHelper fields errorDialog and listener, so some reset or dismiss them
 * to keep one test's state out of the next. One test turns a PDF into a named pipe to hold a first
 * screen's conversion open while a second screen starts its own.
 */
package pdf.reader.pdfviewer.pdfeditor.feature.pdf2word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import androidx.appcompat.libconvert.b_2;
import app.dialog2.OperateFailDialog;
import app.ui.tasks.Pdf2WordHelper;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PDFConvertPreviewActivityTest {

    /**
     * The throwaway Activity only supplies a context whose started Intent can be captured. The
     * screen is then built from that Intent, so the extras that start puts in (path, password and
     * the false flag) reach it as they would in the app.
     */
    static PDFConvertPreviewActivity convert(File pdf, String password) throws Exception {
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        PDFConvertPreviewActivity.start(tools, pdf.getAbsolutePath(), password, false);
        PDFConvertPreviewActivity activity = Robolectric.buildActivity(PDFConvertPreviewActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.pdf2word_convert).performClick();
        // Conversion runs off the main thread and reports back through the main looper, so each
        // round sleeps and then idles the looper to deliver results. The loop allows at most 300
        // rounds of 50 ms, about 15 seconds.
        for (int i = 0; i < 300 && activity.isConverting(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Turns a timeout into a test failure instead of returning a screen that is still
        // converting.
        assertFalse(activity.isConverting());
        return activity;
    }

    static String documentXml(String docx) throws Exception {
        // A .docx is a zip archive, and both the archive and the entry stream are closed by
        // try-with-resources.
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
        // Pdf2WordHelper names the file after the PDF; its extension is a hidden string.
        assertEquals("words", activity.getConvertedFile().name);
        // The converter must escape <, > and & as entities, so searching for the raw text would
        // not match.
        int first = xml.indexOf("Hello &lt;Word&gt; &amp; co");
        int pageBreak = xml.indexOf("w:type=\"page\"");
        int second = xml.indexOf("second page");
        // The chained check needs the first page's text before the w:type="page" break and the
        // second page's text after it. Requiring first > 0 also rules out -1 for missing text. The
        // xml message prints the whole document on failure.
        assertTrue(xml, first > 0 && first < pageBreak && pageBreak < second);
    }

    @Test
    public void aDottedPdfNameLosesOnlyItsExtension() throws Exception {
        // Pdf2WordHelper takes the extension off FileUtils.getFileName's name itself.
        File pdf = PDFPreviewActivityTest.makePdf("notes.v2.pdf", null, "dotted");
        assertEquals("notes.v2", convert(pdf, null).getConvertedFile().name);
    }

    @Test
    public void aLockedPdfConvertsOnlyWithItsPassword() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("locked2word.pdf", "pw", "secret text");
        // A wrong password must leave no converted file, and the convert button must stay enabled.
        PDFConvertPreviewActivity refused = convert(pdf, "nope");
        assertFalse(refused.getHasConverted());
        assertNull(refused.getConvertedFile());
        assertTrue(refused.convertButton.isEnabled());

        // The same locked file is converted again, on a fresh screen, with the right password.
        PDFConvertPreviewActivity opened = convert(pdf, "pw");
        assertTrue(documentXml(opened.getConvertedFile().path).contains("secret text"));
    }

    @Test
    public void aConversionTheConverterFailsShowsTheErrorDialog() throws Exception {
        // ConvertResultCallback.onFail ends as the helper's other failures do (ConvertCallback.onFailed, cancelConvert).
        Pdf2WordHelper.errorDialog = null;
        // Because errorDialog was cleared first, a non-null value afterwards can only come from
        // this conversion failing on the wrong password.
        File pdf = PDFPreviewActivityTest.makePdf("locked2fail.pdf", "pw", "secret text");
        PDFConvertPreviewActivity refused = convert(pdf, "nope");
        // The failure dialog is posted after the converting flag drops, so one more idle is needed
        // before it shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refused.getHasConverted());
        assertTrue(Pdf2WordHelper.errorDialog != null && Pdf2WordHelper.errorDialog.isShowing());
        Pdf2WordHelper.errorDialog.dismiss();
    }

    /** A conversion left on one screen whose converter fails once the next screen's runs told that one it was cancelled. */
    @Test
    public void aConversionLeftOnOneScreenDoesNotEndTheNextScreensConversion() throws Exception {
        // Screen A's converter is blocked on a pipe and A is destroyed; screen B then starts a
        // conversion, and A's converter is released to fail. B's result must not be ended by A's
        // failure.
        File left = PDFPreviewActivityTest.makePdf("leftA.pdf", null, "left");
        Activity tools = Robolectric.buildActivity(Activity.class).create().get();
        PDFConvertPreviewActivity.start(tools, left.getAbsolutePath(), null, false);
        ActivityController<PDFConvertPreviewActivity> a = Robolectric.buildActivity(PDFConvertPreviewActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup();
        // A's converter opens its PDF, now a pipe: it waits there until the pipe is opened for writing
        assertTrue(left.delete());
        // mkfifo must exit with 0 for the pipe to replace the deleted PDF at the same path.
        assertEquals(0, new ProcessBuilder("mkfifo", left.getAbsolutePath()).start().waitFor());
        a.get().convertButton.performClick();
        // Waits until the conversion is really running, so destroying A cancels a live job rather
        // than an idle screen.
        PDFPageManagerActivityTest.await(() -> b_2.d(tools).getConverting());
        a.pause().stop().destroy();
        PDFPageManagerActivityTest.await(() -> Pdf2WordHelper.listener == null); // A's watch stopped it
        PDFConvertPreviewActivity.start(tools, PDFPreviewActivityTest.makePdf("nextB.pdf", null, "next").getAbsolutePath(), null, false);
        PDFConvertPreviewActivity b = Robolectric.buildActivity(PDFConvertPreviewActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        b.convertButton.performClick(); // B waits while A's converter runs
        // Opening the pipe for writing and closing it with nothing written releases the blocked
        // reader.
        new FileOutputStream(left).close(); // A's converter reads an empty file and fails
        PDFPageManagerActivityTest.await(() -> !b.isConverting());
        assertTrue(b.getHasConverted());
        assertEquals("nextB", b.getConvertedFile().name);
        // After a successful conversion the button is disabled, unlike the refused case above.
        assertFalse(b.convertButton.isEnabled());
    }

    @Test
    public void aConversionErrorKeepsOneErrorDialogWhichForgetsItselfWhenClosed() {
        PDFConvertPreviewActivity activity = Robolectric.buildActivity(PDFConvertPreviewActivity.class).setup().get();
        // The first error stores a showing dialog in the static errorDialog field.
        Pdf2WordHelper.showErrorDialog(activity, new OutOfMemoryError());
        OperateFailDialog first = Pdf2WordHelper.errorDialog;
        assertTrue(first.isShowing());

        // A second error replaces the first dialog rather than stacking a new one on top of it.
        Pdf2WordHelper.showErrorDialog(activity, new IOException("disk"));
        // The idle lets the first dialog's dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        OperateFailDialog second = Pdf2WordHelper.errorDialog;
        assertFalse(first.isShowing());
        assertTrue(second != first && second.isShowing());

        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the current dialog sets the field back to null.
        assertNull(Pdf2WordHelper.errorDialog);
    }

    @Test
    public void aLowMemoryCancelEndsTheConversionOnceWithTheMemoryError() {
        PDFConvertPreviewActivity activity = Robolectric.buildActivity(PDFConvertPreviewActivity.class).setup().get();
        // Puts the screen into the converting state by hand instead of running a real conversion.
        activity.setConverting(true);
        Pdf2WordHelper.listener = new PdfConvertPreviewListener(activity);
        // Both flags are cleared so that the next cancel counts as the first one.
        Pdf2WordHelper.INSTANCE.setCancelled(false);
        Pdf2WordHelper.INSTANCE.getCancelHandled().set(false);
        // The first cancel ends the conversion and shows the error dialog.
        Pdf2WordHelper.INSTANCE.cancelConvert("low memory", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isConverting());
        OperateFailDialog shown = Pdf2WordHelper.errorDialog;
        assertTrue(shown.isShowing());

        // The second cancel runs without resetting cancelHandled, so it is ignored. isConverting
        // stays true as set, and errorDialog is still the first dialog.
        activity.setConverting(true);
        Pdf2WordHelper.INSTANCE.cancelConvert("low memory", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isConverting());
        assertTrue(Pdf2WordHelper.errorDialog == shown);
    }
}
