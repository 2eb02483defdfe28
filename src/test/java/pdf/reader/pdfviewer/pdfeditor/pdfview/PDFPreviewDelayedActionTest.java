/*
 * Opens a PDF whose expected hit is on page index 1, types the word into the search bar and fires
 * the keyboard's search action. It then waits until searchResultPage leaves -1 and checks both the
 * page and the last search result's text.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The keyboard's search key posts DelayedActionTask kind 0, which posts post.PostedAction kind 2: the search bar's word is searched on forward, as Next does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewDelayedActionTest {

    @Test
    public void theKeyboardsSearchKeySearchesTheBarsWordOnToItsPage() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(
                PDFPreviewActivityTest.makePdf("delayed-search.pdf", null, "other", "target")).get();
        activity.searchInput.setText("target");
        // The wait loop watches for -1, so clearing it keeps a value left over from opening the
        // viewer from ending the wait early.
        activity.searchResultPage = -1;
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits at most 10 s, advancing the main looper 100 ms a round so that posted delayed
        // steps come due.
        long end = System.currentTimeMillis() + 10000;
        while (activity.searchResultPage == -1 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(1, activity.searchResultPage);
        assertEquals("target", lib.editor.pdfeditor.SearchResult.last.text);
    }
}
