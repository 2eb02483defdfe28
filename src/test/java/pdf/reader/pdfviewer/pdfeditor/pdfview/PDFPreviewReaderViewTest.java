/*
 * Robolectric tests for the PDF viewer's reader view and its edit tools. The long-press test works
 * out the on-screen point of one glyph, holds a touch there, and waits for the worker to find the
 * word. It then checks the selection and that the popup copies the word to the clipboard. The
 * edit-mode tests open the viewer through PDFPreviewEditModeTest's helpers and check the Add text
 * button and the size sheet's show and hide flag. The last test builds a PDFPageView with no
 * activity and drives a SelectionAction directly.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.SelectionAction;
import lib.editor.pdfeditor.TextChar;
import pdf.reader.pdfviewer.pdfeditor.R;

/** The viewer's reader view (PreviewReaderView), the tools bar's Add text (ViewAnimClickListener) and the size sheet's SizeSheetInflateListener. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewReaderViewTest {

    @Test
    public void aLongPressOnAWordSelectsItAndTheMenusCopyTakesIt() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("long-press.pdf", null, "copy me")).get();
        assertTrue(activity.readerView instanceof PreviewReaderView);
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        TextChar o = activity.pdfCore.getPageChars(0)[0][1]; // the "o" of "copy"
        // The page is fitted with one scale, the smaller of the width and height ratios, and
        // centred. For example, a 1000x2000 view and a 500x800 page give scale 2 and margins 0 and
        // 200, so a glyph centre at (40,60) lands at (80,320).
        float scale = Math.min(page.getWidth() / page.pageSize.x, page.getHeight() / page.pageSize.y);
        float x = (page.getWidth() - page.pageSize.x * scale) / 2f + o.centerX() * scale;
        float y = (page.getHeight() - page.pageSize.y * scale) / 2f + o.centerY() * scale;

        long t = SystemClock.uptimeMillis();
        // The down and up events share the same coordinates. The main looper is idled in between,
        // long enough for the view's long-press timeout to fire before the finger lifts.
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y, 0));
        // The empty task is awaited for up to 20 seconds as a barrier behind the word lookup
        // queued on the executor. The main looper is then drained to run the results the worker
        // posts back.
        PDFPreviewActivity.EXECUTOR.submit(() -> { }).get(20, TimeUnit.SECONDS); // the word is found on the worker (UiTaskRunner kind 6)
        ShadowLooper.idleMainLooper();

        assertEquals("copy", page.getSelectText());
        // Clicking the popup's content view is the copy action, so the primary clip must now hold
        // the selected word.
        page.popupWindow.getContentView().performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addTextInEditModeGoesBackToViewing() throws Exception {
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(PDFPreviewEditModeTest.makePdf("add-text.pdf", false));
        assertTrue(activity.editMode);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Pressing Add text while editing must switch editMode off.
        activity.findViewById(R.id.pdf_viewer_tool_add_text).performClick();
        assertFalse(activity.editMode);
    }

    @Test
    public void editModesSizeSheetIsSetUpByItsInflateListener() throws Exception {
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(PDFPreviewEditModeTest.makePdf("size-inflate.pdf", false));
        activity.findViewById(R.id.pdf_viewer_edit_size).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, activity.sizeSheetView.getVisibility());
        assertTrue(activity.sizeSheetView.callback instanceof TextEditHelper.PdfPageHolder);
        assertTrue(activity.sizeSheetView.topTouchListener != null);
        // hideSheet must clear the editSheetShowing flag again, so the flag follows the sheet both
        // ways.
        assertTrue(activity.editSheetShowing); // the sheet's show step, as its listener tells it
        activity.sizeSheetView.hideSheet();
        assertFalse(activity.editSheetShowing);
    }

    @Test
    public void aLineOfOnlyACharacterResetToItsSentinelValuesAddsNoSelectionBox() {
        // The page view is built with no activity, only the application context, so the selection
        // logic runs without any layout.
        PDFPageView page = new PDFPageView(RuntimeEnvironment.getApplication(), null);
        SelectionAction action = new SelectionAction(page, 15, 15);
        TextChar reset = new TextChar(10, 10, 20, 20, 'a');
        // resetData puts the character back to its sentinel values. extendSelection followed by
        // endSelection must then leave selectBoxes empty, even though the character was built with
        // real bounds.
        reset.resetData();
        action.extendSelection(reset);
        action.endSelection();
        assertTrue(page.selectBoxes.isEmpty());
    }
}
