/*
 * Drives the viewer's bar buttons with real clicks on an opened PDF and asserts on the activity
 * fields each click changes. The tools toggle shows the tools layout and sets toolMode to 1, and a
 * second tap clears panelShowing and hides the layout. More tools leaves a showing MoreToolsDialog
 * in toolsDialog. In edit mode, the colour button makes the colour sheet visible with a
 * TopTouchAdapter and a callback listener attached. The static tap helper is also used by the
 * Annotate tab test.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The viewer's bar buttons of the app's listeners (ShowToolsClickListener, PdfPreviewClickListener, ColorSheetInflateListener). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewBarListenersTest {

    /** A debounced tap: the clock moves past the listeners' one-second throttle first, then the posted step runs. */
    static void tap(PDFPreviewActivity activity, int id) {
        // 1100 ms, not exactly 1000, keeps the clock strictly past the throttle even when tap is
        // called twice in a row.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        // Assertions made right after tap depend on this idle having run the click's follow-up
        // work.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void toolsButtonShowsTheToolsBarAndASecondTapHidesIt() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("bar-tools.pdf", false);
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();

        tap(activity, R.id.pdf_viewer_tools_toggle);
        assertTrue(activity.panelShowing);
        assertEquals(1, activity.toolMode);
        assertEquals(View.VISIBLE, activity.toolsLayout.getVisibility());

        // This second tap only registers because tap first advances the clock past the throttle
        // window.
        tap(activity, R.id.pdf_viewer_tools_toggle);
        assertFalse(activity.panelShowing);
        assertEquals(View.GONE, activity.toolsLayout.getVisibility());
    }

    @Test
    public void moreToolsButtonOpensTheToolsSheet() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("bar-more-tools.pdf", false);
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();

        tap(activity, R.id.pdf_viewer_tool_more_tools);
        assertTrue(activity.toolsDialog != null && activity.toolsDialog.isShowing());
        assertTrue(activity.toolsDialog instanceof app.dialog2.MoreToolsDialog);
    }

    @Test
    public void editModesColourSheetIsSetUpByItsInflateListener() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("bar-color-sheet.pdf", false);
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(file);

        // This click bypasses tap and runs only the looper work already due, without advancing the
        // clock.
        activity.findViewById(R.id.pdf_viewer_edit_color).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.colorSheetView.getVisibility());
        // Both fields being set shows that the sheet's inflate listener wired the touch and
        // callback hooks when the sheet was set up.
        assertTrue(activity.colorSheetView.topTouchListener instanceof callbacks.TopTouchAdapter);
        assertTrue(activity.colorSheetView.callBackListener != null);
    }
}
