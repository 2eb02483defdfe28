package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import android.os.Environment;
import android.view.MotionEvent;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.binding.PdfMoreMenuBinding;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity;

/** The viewer's own menus: the more menu (its feedback item, job 32) and the action bar's edit entry (job 12). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewMenusTest {

    @Test
    public void moreMenuFeedbackOpensTheFeedbackScreen() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("menu.pdf", null, "menu");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.moreMenuDialog.isShowing());
        PdfMoreMenuBinding binding = (PdfMoreMenuBinding) activity.moreMenuDialog.getBinding();
        assertEquals(View.VISIBLE, binding.showPdfMenuSplit.getVisibility());

        binding.showPdfMenuFeedback.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!activity.moreMenuDialog.isShowing());
    }

    @Test
    public void editEntryOfTheActionBarOpensEditMode() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("edit.pdf", null, "edit");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.findViewById(R.id.pdf_viewer_edit).performClick();
        assertTrue(activity.editMode);
        assertTrue(activity.isFullScreen);
        assertEquals(View.GONE, activity.topBar.getVisibility());
    }

    @Test
    public void saveOfTheActionBarRefusesWithoutStorageAndWritesTheHighlightWithIt() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("save.pdf", null, "hello world");
        byte[] before = Files.readAllBytes(file.toPath());
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.readerView.toggleHighlight();
        int w = activity.readerView.getWidth();
        int h = activity.readerView.getHeight();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, w - 1, h - 1, 0));
        // No free storage (the shadow's default): the save is refused and the file stays as it was.
        assertEquals(0, saveAndWait(activity));
        assertTrue(Arrays.equals(before, Files.readAllBytes(file.toPath())));

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        assertEquals(1, saveAndWait(activity));
        try (PDDocument saved = PDDocument.load(file)) {
            assertEquals("Highlight", saved.getPage(0).getAnnotations().get(0).getSubtype());
        }
    }

    /** Taps the action bar's save and waits for the save's result (DocSaveTask, then SavePdfTask). */
    static int saveAndWait(PDFPreviewActivity activity) throws Exception {
        activity.lastSaveResult = -1;
        activity.findViewById(R.id.pdf_viewer_save).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.lastSaveResult < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity.lastSaveResult;
    }
}
