/*
 * Tests the screen that turns Word and text files into PDF, under Robolectric with native
 * graphics. A .docx is built by hand as a zip holding only word/document.xml with 60 one-line
 * paragraphs. The screen is launched with that path, and the main looper is pumped until a PDF
 * path is set, the screen finishes, or an AlertDialog appears. The written PDF is read back with
 * pdfbox to check page count, per-page text and embedded images. Other tests check the page
 * indicator, the go-to-page dialog, the loading spinner's position and the error dialog shown when
 * the PDF cannot be written.
 */
package pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivityTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.spw.wp.control.Word;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WPSConvertPreviewActivityTest {
    /**
     * Each test gets a fresh folder, so an output file such as report.pdf from one test cannot
     * affect another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File writeDocx() throws Exception {
        StringBuilder body = new StringBuilder();
        // Sixty paragraphs are enough to lay out onto more than one page; the tests below expect
        // exactly two.
        for (int i = 1; i <= 60; i++) {
            body.append("<w:p><w:r><w:t>Line number ").append(i).append("</w:t></w:r></w:p>");
        }
        File file = folder.newFile("report.docx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            // Declares the w prefix with the WordprocessingML namespace that the body's w:
            // elements use.
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + body + "</w:body></w:document>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return file;
    }

    private WPSConvertPreviewActivity convert(File file) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSConvertPreviewActivity.class)
                .putExtra(WPSPreviewActivity.EXTRA_PATH, file.getPath());
        WPSConvertPreviewActivity activity =
                Robolectric.buildActivity(WPSConvertPreviewActivity.class, intent).setup().get();
        // The file is read, then converted, off the main thread; results come back through the main looper.
        for (int i = 0; i < 1000 && activity.pdfPath == null && !activity.isFinishing()
                && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog); i++) {
            // The loop allows up to 1000 rounds of 10 ms, about 10 seconds. Its three exit checks
            // cover success (pdfPath set), the screen closing, and an error AlertDialog, which the
            // unwritable-PDF test relies on.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen is returned in whatever state the loop ended in, so a timeout shows up in the
        // callers' assertions as a null pdfPath.
        return activity;
    }

    @Test
    public void wordFileIsRecordedIntoPdfOnePagePerLaidOutPage() throws Exception {
        WPSConvertPreviewActivity activity = convert(writeDocx());

        Word word = activity.getWord();
        // The 60 paragraphs lay out into exactly two pages here.
        assertEquals(2, word.getPageCount());
        // the saving step (PreviewUiRunnable) ended the loading view and showed the saving tip until the PDF was written
        assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.SimpleTipDialog);
        assertTrue(!activity.savingDialog.isShowing());
        // The PDF is named after the input with a .pdf extension and written into the same folder.
        assertEquals(new File(folder.getRoot(), "report.pdf").getPath(), activity.pdfPath);
        // The written PDF must also be handed to the media scanner.
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(activity.pdfPath));
        try (PDDocument pdf = PDDocument.load(new File(activity.pdfPath))) {
            // Each laid-out page must be recorded as one PDF page.
            assertEquals(word.getPageCount(), pdf.getNumberOfPages());
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(2);
            stripper.setEndPage(2);
            String secondPage = stripper.getText(pdf);
            // The first line that WPSPreviewActivityTest.lines reports for page index 1 must
            // appear on the PDF's second page.
            assertTrue(secondPage, secondPage.contains(WPSPreviewActivityTest.lines(word, 1).get(0)));
            String all = new PDFTextStripper().getText(pdf);
            assertTrue(all.contains("Line number 1\n") && all.contains("Line number 60"));
        }
        // the scroll handle reports the page shown through WpsProgressCallback: page 1 of 2, then the last page
        assertEquals("1", activity.currentPageView.getText().toString());
        assertEquals("2", activity.totalPageView.getText().toString());
        // Scrolls far past the content so that the last page is the one shown.
        activity.pageListView.scrollTo(0, Integer.MAX_VALUE / 2);
        WPSPreviewActivityTest.settle();
        assertEquals("2", activity.currentPageView.getText().toString());
    }

    /** A page reported by the scroll handle (WpsProgressCallback) posts the indicator's step (callbacks2.BackgroundTask kind 1): page and count are laid out again. */
    @Test
    public void aReportedPageLaysThePageIndicatorOutAgain() throws Exception {
        WPSConvertPreviewActivity activity = convert(writeDocx());
        // A one-element array lets the anonymous subclasses increment a shared counter.
        int[] layouts = new int[1];
        android.view.ViewGroup indicator = (android.view.ViewGroup) activity.currentPageView.getParent();
        // Swaps both indicator views for counting TextViews added to the same parent: round 0
        // replaces the current page view, round 1 the total.
        for (int i = 0; i < 2; i++) {
            android.widget.TextView view = new android.widget.TextView(activity) {
                @Override
                public void requestLayout() {
                    layouts[0]++;
                    super.requestLayout();
                }
            };
            indicator.addView(view);
            if (i == 0) activity.currentPageView = view; else activity.totalPageView = view;
        }
        // Settles the layouts caused by adding the views, so they are not counted later.
        shadowOf(Looper.getMainLooper()).idle();
        // Reports page 2 of 2. Any layouts requested directly by this call are captured in
        // afterTexts.
        new app.wps.listeners.WpsProgressCallback(activity).invoke(2, 2, false);
        int afterTexts = layouts[0];
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two more layouts, one for each view, must come from the step that the report
        // posted to the looper.
        assertEquals(afterTexts + 2, layouts[0]);
    }

    /** While the file is read the spinner stands in the middle of the screen (it lay at the top-left corner) and the message that follows it has words. */
    @Test
    public void theLoadingSpinnerStandsInTheMiddleAndItsFollowingMessageHasWords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WPSConvertPreviewActivity.class)
                .putExtra(WPSPreviewActivity.EXTRA_PATH, writeDocx().getPath());
        WPSConvertPreviewActivity activity = Robolectric.buildActivity(WPSConvertPreviewActivity.class, intent).setup().get();
        // The view is measured and laid out at exactly 320 by 480 pixels.
        lib.zj.view.PdfLoadingView loading = activity.loadingView; // as onCreate shows it, laid out on a 320 by 480 screen
        loading.showLoading();
        loading.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY));
        loading.layout(0, 0, 320, 480);
        android.view.View spinner = loading.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pb_loading);
        // The spinner's centre must sit at 160 and 240, the middle of that area, within 1 pixel
        // for integer halving.
        assertEquals(160, (spinner.getLeft() + spinner.getRight()) / 2, 1);
        assertEquals(240, (spinner.getTop() + spinner.getBottom()) / 2, 1);
        assertTrue(((android.widget.TextView) loading.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.tv_pdf_parsing_msg)).length() > 0);
    }

    @Test
    public void utf8TextFileKeepsItsByteOrderMarkOutOfThePdf() throws Exception {
        File file = folder.newFile("note.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // EF BB BF is the UTF-8 byte order mark.
            out.write(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
            out.write("Hello\n".getBytes(StandardCharsets.UTF_8));
        }
        WPSConvertPreviewActivity activity = convert(file);

        try (PDDocument pdf = PDDocument.load(new File(activity.pdfPath))) {
            // The extracted text must be exactly "Hello\n", so no trace of the mark may appear in
            // the PDF.
            assertEquals("Hello\n", new PDFTextStripper().getText(pdf));
        }
    }

    @Test
    public void pdfThatCannotBeWrittenShowsTheConversionError() throws Exception {
        File file = writeDocx();
        // A directory occupying the output path makes writing report.pdf fail.
        assertTrue(new File(folder.getRoot(), "report.pdf").mkdir());
        WPSConvertPreviewActivity activity = convert(file);
        // DelayedPreviewTask mode 0: the loading view ends and the general message is shown
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        org.robolectric.shadows.ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getString(pdf.reader.pdfviewer.pdfeditor.R.string.wps_convert_error_title), shadow.getTitle().toString());
        assertEquals(activity.getString(pdf.reader.pdfviewer.pdfeditor.R.string.wps_convert_error_other), shadow.getMessage().toString());
        // No PDF path is recorded after the failure.
        assertEquals(null, activity.pdfPath);
        assertEquals(android.view.View.GONE, activity.loadingView.getVisibility());
        dialog.cancel(); // back: the notice's WpsConvertCancelListener leaves the screen
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the notice finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /** A tap on the page number opens the go-to-page dialog; the page typed goes through ScrollHandleListener to the scroll handle, which reports it (the pages don't move). */
    @Test
    public void aTapOnThePageNumberHandsThePageTypedToTheScrollHandle() throws Exception {
        WPSConvertPreviewActivity activity = convert(writeDocx());
        ((android.view.View) activity.currentPageView.getParent()).performClick();
        // The tap opens the go-to-page dialog, which is wired to ScrollHandleListener.
        app.dialog2.PageEventHelper dialog = (app.dialog2.PageEventHelper) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.getListener() instanceof app.wps.listeners.ScrollHandleListener);
        ((app.binding.GoToPageBinding) dialog.getBinding()).editText.setText("2");
        ((app.binding.GoToPageBinding) dialog.getBinding()).editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The indicator shows page 2 after the page typed is reported back through the scroll
        // handle.
        assertEquals("2", activity.currentPageView.getText().toString());
        // laid out, the pages were fitted to the width once (OnceLayoutListener, SwitchTask kind 3)
        assertEquals(activity.pageListView.getFitZoom(1), activity.savedZoom, 0.001f);
    }

    /** The picture of a .docx is drawn into the recorded page: pdfbox reads an image XObject back from page 1. */
    @Test
    @org.robolectric.annotation.Config(shadows = pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ShadowFileBitmapFactory.class) // the picture file is decoded
    public void wordPictureIsRecordedIntoThePdf() throws Exception {
        // The shadow decodes the picture file so that it can be drawn into the recorded page.
        WPSConvertPreviewActivity activity = convert(WPSPreviewActivityTest.pictureDocx(folder.newFile("picture.docx")));

        try (PDDocument pdf = PDDocument.load(new File(activity.pdfPath))) {
            // The picture document lays out into two pages.
            assertEquals(2, pdf.getNumberOfPages());
            com.tom_roush.pdfbox.pdmodel.PDResources resources = pdf.getPage(0).getResources();
            int images = 0;
            // Counts only the XObjects that are images; page 1 must hold exactly one.
            for (com.tom_roush.pdfbox.cos.COSName name : resources.getXObjectNames()) {
                images += resources.getXObject(name) instanceof com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject ? 1 : 0;
            }
            assertEquals(1, images);
        }
    }
}
