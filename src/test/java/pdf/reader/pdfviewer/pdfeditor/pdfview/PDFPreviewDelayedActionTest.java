package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.pdf.preview.DelayedActionTask;

/** DelayedActionTask's kind 0 posts post.PostedAction kind 2: the search bar's word is searched on forward, as Next does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewDelayedActionTest {

    @Test
    public void kindZeroSearchesTheBarsWordOnToItsPage() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(
                PDFPreviewActivityTest.makePdf("delayed-search.pdf", null, "other", "target")).get();
        activity.searchInput.setText("target");
        activity.searchResultPage = -1;
        new DelayedActionTask(activity, 0).run();
        long end = System.currentTimeMillis() + 10000;
        while (activity.searchResultPage == -1 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, activity.searchResultPage);
        assertEquals("target", lib.editor.pdfeditor.SearchResult.last.text);
    }
}
