/*
 * Opens a PDF, goes through the more menu to Delete, chooses the permanent option in the confirm
 * dialog and confirms. It then checks that the file is gone from disk and the viewer is finishing.
 * The main looper is idled after each click so the posted menu or dialog is showing before the
 * next step.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.binding.PdfMoreMenuBinding;
import app.dialog2.DeleteConfirmDialog;
import pdf.reader.pdfviewer.pdfeditor.R;

/** The viewer's more menu Delete: its confirm dialog's answer goes to DialogActionCallback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewDeleteTest {

    @Test
    public void deletePermanentlyDeletesTheFileAndLeavesTheViewer() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("gone.pdf", null, "gone");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        ShadowLooper.idleMainLooper();
        PDFPreviewMenusTest.passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuDelete.performClick();
        ShadowLooper.idleMainLooper();
        // Takes the latest dialog shown, so the delete row's click must already have opened it, or
        // the cast fails.
        DeleteConfirmDialog dialog = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().optionLl.performClick(); // "delete permanently"
        dialog.getBinding().btnDelete.performClick();
        ShadowLooper.idleMainLooper();
        // The file check comes after idling because the confirmed deletion is only seen once
        // posted work has run.
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }
}
