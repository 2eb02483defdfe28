/*
 * Opens FolderInternalActivity on a fresh folder, clicks its search button, and replays the
 * started intent into PdfAndFolderSearchActivity. It checks that the search tab row follows the
 * ViewPager2 page. At start, the first of its two tabs is selected. Moving to page 1 moves both
 * the selection and the indicator position there.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SearchTabView;

@RunWith(RobolectricTestRunner.class)
public class SearchPagerCallbackTest {

    /** The all-files search opened from the folder screen: its tab row follows the page shown (SearchPagerCallback). */
    @Test
    public void theSelectedTabFollowsThePage() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Tabs");
        // Created under the app's files directory so the folder screen opens a real, empty
        // directory.
        dir.mkdirs();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FolderInternalActivity.class)
                .putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, dir.getPath());
        FolderInternalActivity folder = Robolectric.buildActivity(FolderInternalActivity.class, open).setup().get();
        folder.findViewById(R.id.folder_search).performClick();
        PdfAndFolderSearchActivity search = Robolectric.buildActivity(PdfAndFolderSearchActivity.class,
                shadowOf(folder).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchTabView tabs = search.searchTabView;
        assertEquals(2, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        // Confirms the initial page-selected callback has already run once during setup.
        assertTrue(search.pageSelectedOnce);

        ((ViewPager2) search.findViewById(R.id.search_vp)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tabs.getChildAt(0).isSelected());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals(1, tabs.indicatorPosition);
    }
}
