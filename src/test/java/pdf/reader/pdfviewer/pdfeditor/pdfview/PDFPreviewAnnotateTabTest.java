/*
 * Opens a PDF containing the text "mark me" in the viewer and taps More tools, then switches the
 * sheet to its Annotate tab and clicks the Highlight row. It checks that the click dismisses the
 * sheet, and that the shared helper then reads back "Highlight" from the saved file. The rowNamed
 * helper finds the row by walking the sheet's view tree for the row label.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.dialog2.MoreToolsDialog;
import pdf.reader.pdfviewer.pdfeditor.R;

/** The tools sheet's Annotate tab (MoreToolsDialog, ActivityActionHandler kind 9, PreviewActionHandler kind 6), from More tools on the viewer opened as the lists open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewAnnotateTabTest {

    @Test
    public void annotateTabsHighlightRowMarksTheDraggedTextAndTheSaveKeepsIt() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("annot-tab.pdf", null, "mark me");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        PDFPreviewBarListenersTest.tap(activity, R.id.pdf_viewer_tool_more_tools);
        MoreToolsDialog sheet = (MoreToolsDialog) activity.toolsDialog;
        sheet.findViewById(R.id.tab_annot_container).performClick();
        // Gives the tab click up to 500 ms of clock so that delayed work runs before the rows are
        // searched.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // If no row matches, rowNamed returns null, so a renamed label fails here with a
        // NullPointerException on performClick.
        View row = rowNamed(sheet.getWindow().getDecorView(), activity.getString(R.string.pdf_viewer_tool_highlight));
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!sheet.isShowing());

        assertEquals("Highlight", PDFPreviewViewToolsTest.draggedSavedAndReadBack(activity, file));
    }

    /** The row (the tapped item view) whose name is the given text. */
    private static View rowNamed(View view, String name) {
        // All three checks must hold, so another TextView showing the same word, such as a tab
        // title, is skipped. The parent is returned because it is the row that gets clicked.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText()) && view.getId() == R.id.mtools_tab_name_tv) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so with duplicate labels the earliest row
            // in the tree wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowNamed(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
