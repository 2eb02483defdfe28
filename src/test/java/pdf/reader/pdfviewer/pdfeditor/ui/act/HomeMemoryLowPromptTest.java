/*
 * Robolectric test for the low-memory notice on the home screen. It sets the shared preview view
 * model's flag before the home is built and drains the scanner pool. The latest dialog must then
 * be a MemoryLowDialog showing the free space, and its flag must be cleared.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.MemoryLowDialog;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeMemoryLowPromptTest {

    @Test
    public void aPendingLowMemoryNoticeShowsOnceOnTheHomeScreenWithTheSpaceFigures() throws Exception {
        // The flag lives on the application-wide view model, so it must be set before setup for
        // the home's prompt chain to see it.
        ReaderApplication.getPreviewViewModel().showMemoryLowDialog = true;
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        // MergePdfActivityTest's helper drains the scanner pool, so background work the home
        // started has finished before the dialogs are checked.
        MergePdfActivityTest.drainScannerPool();

        // The chain's RateDialogStep (the highest priority) shows the sheet and clears the flag.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MemoryLowDialog);
        assertTrue(dialog.isShowing());
        // The flag is cleared once the sheet is shown.
        assertFalse(ReaderApplication.getPreviewViewModel().showMemoryLowDialog);
        TextView remain = dialog.findViewById(R.id.tv_remain_space);
        assertEquals(View.VISIBLE, remain.getVisibility());
        assertTrue(remain.getText().toString().startsWith("Available: "));

        // Confirm dismisses the sheet but leaves the home open.
        dialog.findViewById(R.id.tv_confirm_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
