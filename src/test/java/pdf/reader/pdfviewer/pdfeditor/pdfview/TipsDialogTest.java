/*
 * Shows the tips dialog twice over a freshly opened preview and checks the activity's editMode
 * flag after each dismissal. The first dialog is closed with Skip and the second with Try now.
 * Each dialog gets its own TipsHost wrapping the activity, and a two-second idle precedes every
 * click so the click guard no longer blocks it.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.dialog2.TipsDialog;
import pdf.reader.pdfviewer.pdfeditor.R;

/** The edit-text tips sheet over the viewer: Try now closes it and starts the text editor, Skip only closes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipsDialogTest {

    @Test
    public void tryNowStartsTheTextEditorAndSkipDoesNot() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("tips.pdf", null, "tip")).get();
        TipsDialog skip = new TipsDialog(activity, new PDFPreviewActivity.TipsHost(activity));
        skip.show();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // past the texts' one-second click guard
        skip.findViewById(R.id.skip_tv).performClick();
        ShadowLooper.idleMainLooper();
        // A single assertion covers both requirements of Skip: the dialog is gone and edit mode
        // stayed off.
        assertFalse(skip.isShowing() || activity.editMode);
        TipsDialog tips = new TipsDialog(activity, new PDFPreviewActivity.TipsHost(activity));
        tips.show();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // Same flow as Skip, but through the Try now text. This time editMode must become true.
        tips.findViewById(R.id.try_now_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(tips.isShowing());
        assertTrue(activity.editMode);
    }
}
