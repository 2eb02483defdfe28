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

import java.io.File;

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
}
