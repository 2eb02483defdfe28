/*
 * Checks that a split which failed with an I/O error shows the low-memory dialog, and that
 * confirming that dialog finishes the split screen. A real SplitPdfActivity is built on a
 * generated PDF, and SplitErrorTask runs against a manager bound to that activity. The main looper
 * is then drained so the posted dialog appears, and its confirm button is clicked.
 */
package model.file;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;

import app.dialog2.MemoryLowDialog;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

@RunWith(RobolectricTestRunner.class)
public class SplitErrorTaskTest {

    /** A split that failed writing shows the low-memory notice; its confirm (UiCallbackAdapter kind 3) closes the split screen. */
    @Test
    public void theLowMemoryNoticeConfirmClosesTheSplitScreen() throws Exception {
        FileItem item = new FileItem();
        // The activity reads this item from EXTRA_FILE during setup, so the path must point at a
        // real file before the activity is built.
        item.path = PDFPreviewActivityTest.makePdf("big.pdf", null, "one").getAbsolutePath();
        SplitPdfActivity activity = Robolectric.buildActivity(SplitPdfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplitPdfActivity.class).putExtra(SplitPdfActivity.EXTRA_FILE, item)).setup().get();

        new SplitErrorTask(0, new SplitPdfManager(activity, Collections.emptyList()), new IOException("no space")).invoke();
        // The dialog is shown through main-looper work, so the looper is idled first; otherwise
        // getLatestDialog could return nothing or an earlier dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof MemoryLowDialog);
        notice.findViewById(R.id.tv_confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
