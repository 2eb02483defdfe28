/*
 * Tests for the tools bar's viewing tools, each opened through PDFPreviewActivityTest.open on a
 * freshly made one-page PDF. Night and reflow buttons are clicked twice to check both their on and
 * off states. Select, highlight, underline and strike-out all take the same full-page drag from
 * dragOverThePage. The three marking tools share markedAndSaved, which saves through the action
 * bar and polls lastSaveResult until the worker reports. The saved file is then reopened with
 * PDFBox to read back the annotation's subtype.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.List;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The tools bar's viewing tools, each from its own button on the viewer opened as the lists open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewViewToolsTest {

    @Test
    public void nightButtonDrawsThePageInvertedAndAgainDrawsItBack() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("tool-night.pdf", null, "night")).get();
        activity.findViewById(R.id.pdf_viewer_tool_night).performClick();
        Bitmap night = PDFPreviewActivityTest.drawnPageAfter(activity, Color.BLACK);
        // The sample point scales (200, 167) by the bitmap's size over 595 and 842. On a 1190 by
        // 1684 bitmap that is pixel (400, 334). With night on it must read white, and after the
        // second click it reads black again.
        assertEquals(Color.WHITE, night.getPixel(night.getWidth() * 200 / 595, night.getHeight() * 167 / 842));
        activity.findViewById(R.id.pdf_viewer_tool_night).performClick();
        Bitmap day = PDFPreviewActivityTest.drawnPageAfter(activity, Color.WHITE);
        assertEquals(Color.BLACK, day.getPixel(day.getWidth() * 200 / 595, day.getHeight() * 167 / 842));
    }

    @Test
    public void reflowButtonShowsThePageTextReflowed() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("tool-reflow.pdf", null, "reflowed words")).get();
        activity.findViewById(R.id.pdf_viewer_tool_reflow).performClick();
        assertTrue(PDFPreviewEditModeTest.reflowedText(activity).contains("reflowed words"));
        activity.findViewById(R.id.pdf_viewer_tool_reflow).performClick();
        // The second click must both clear reflowMode and drop the renderer, not just hide the
        // reflowed text.
        assertTrue(!activity.reflowMode && activity.readerView.reflowRenderer == null);
    }

    @Test
    public void selectButtonThenADragAndTheMenusCopyPutTheTextOnTheClipboard() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("tool-copy.pdf", null, "copy me")).get();
        activity.findViewById(R.id.pdf_viewer_tool_select).performClick();
        dragOverThePage(activity);
        lib.editor.pdfeditor.PDFPageView page = (lib.editor.pdfeditor.PDFPageView) activity.readerView.getDisplayedView();
        // After the drag the popup's content view is the copy button itself, which the id check
        // confirms.
        View copy = page.popupWindow.getContentView();
        assertEquals(R.id.pdf_viewer_selection_copy, copy.getId());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Clicking copy also dismisses the popup and nulls the page's reference to it.
        assertTrue(page.popupWindow == null); // the menu went with the selection
        assertTrue(!activity.pdfCore.hasChanges()); // selecting marks nothing
    }

    @Test
    public void highlightButtonMarksTheDraggedTextAndTheSaveKeepsIt() throws Exception {
        // Each marking test compares the PDF annotation subtype string that PDFBox reads back from
        // the saved page.
        assertEquals("Highlight", markedAndSaved(R.id.pdf_viewer_tool_highlight));
    }

    @Test
    public void underlineButtonMarksTheDraggedTextAndTheSaveKeepsIt() throws Exception {
        assertEquals("Underline", markedAndSaved(R.id.pdf_viewer_tool_underline));
    }

    @Test
    public void strikeOutButtonMarksTheDraggedTextAndTheSaveKeepsIt() throws Exception {
        assertEquals("StrikeOut", markedAndSaved(R.id.pdf_viewer_tool_strike));
    }

    /** A word typed in the search bar tints Prev/Next white (SearchTextWatcher): the bar under them is dark. */
    @Test
    public void searchBarIsDarkUnderItsWhitePrevNextButtons() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("tool-search.pdf", null, "find")).get();
        // setText runs the search bar's text watcher at once, so the buttons are enabled and
        // tinted with no looper idle.
        activity.searchInput.setText("find");
        android.graphics.ColorFilter white = new android.graphics.PorterDuffColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
        assertTrue(activity.searchNextButton.isEnabled() && white.equals(activity.searchNextButton.getColorFilter()));
        assertTrue(activity.searchPrevButton.isEnabled() && white.equals(activity.searchPrevButton.getColorFilter()));
        int bar = ((ColorDrawable) activity.searchBar.getBackground()).getColor();
        // A luminance below 0.3 means dark enough for the white buttons and the white input text
        // checked next to stand out.
        assertTrue(Color.luminance(bar) < 0.3f);
        assertEquals(Color.WHITE, activity.searchInput.getCurrentTextColor());
    }

    /** The tool's button, a drag over the page, the action bar's save: the subtype of the page's annotation in the saved file. */
    private static String markedAndSaved(int button) throws Exception {
        // The button's resource id is part of the file name, so each marking test writes its own
        // file.
        File file = PDFPreviewActivityTest.makePdf("tool-mark-" + button + ".pdf", null, "mark me");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.findViewById(button).performClick();
        return draggedSavedAndReadBack(activity, file);
    }

    /** A drag over the page, the action bar's save: the subtype of the page's one annotation in the saved file. */
    static String draggedSavedAndReadBack(PDFPreviewActivity activity, File file) throws Exception {
        dragOverThePage(activity);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        activity.findViewById(R.id.pdf_viewer_save).performClick();
        // lastSaveResult stays below 0 until the save reports back. The loop sleeps 10 ms, then
        // idles the main looper so the worker's posted result can land, and stops after 10
        // seconds.
        for (long end = System.currentTimeMillis() + 10000; activity.lastSaveResult < 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, activity.lastSaveResult);
        try (PDDocument doc = PDDocument.load(file)) {
            List<PDAnnotation> annotations = doc.getPage(0).getAnnotations();
            // Exactly one annotation is expected. A second one would mean the drag or the save
            // marked the text twice.
            assertEquals(1, annotations.size());
            return annotations.get(0).getSubtype();
        }
    }

    private static void dragOverThePage(PDFPreviewActivity activity) {
        // The arguments are downTime 0, eventTime 0, action, x, y and metaState. The down lands at
        // (1, 1) and the up 10 ms later at one pixel inside the bottom-right corner, with no move
        // events between them.
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
                activity.readerView.getWidth() - 1, activity.readerView.getHeight() - 1, 0));
    }
}
