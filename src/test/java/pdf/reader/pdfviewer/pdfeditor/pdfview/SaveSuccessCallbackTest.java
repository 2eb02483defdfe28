/*
 * Clicking the viewer's save button on a freshly opened file and idling the main looper must show
 * the saved tip, even though nothing was changed.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The viewer's Save hands SaveSuccessCallback to the save: once saved, the user is told so. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveSuccessCallbackTest {

    @Test
    public void saveButtonTellsTheFileWasSaved() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("saved-tip.pdf", null, "kept")).get();
        activity.findViewById(R.id.pdf_viewer_save).performClick();
        // The success callback posts its tip to the main thread, so the looper is idled before the
        // latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.pdf_viewer_saved), ShadowToast.getTextOfLatestToast());
    }
}
