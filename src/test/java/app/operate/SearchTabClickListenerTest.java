/*
 * Opens the folder screen, taps its search button and builds the search screen from the intent
 * that was started. It then taps the second tab and checks that the pager moved to page 1, the tab
 * is selected and isTabSwitching is set.
 */
package app.operate;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class SearchTabClickListenerTest {

    /** The all-files search opened from the folder screen: a tap on the Folders tab shows its page (SearchTabClickListener). */
    @Test
    public void aTabTappedShowsItsPage() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "TabTap");
        dir.mkdirs();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FolderInternalActivity.class)
                .putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, dir.getPath());
        FolderInternalActivity folder = Robolectric.buildActivity(FolderInternalActivity.class, open).setup().get();
        // Under Robolectric the click only records the started intent; it launches nothing.
        folder.findViewById(R.id.folder_search).performClick();
        PdfAndFolderSearchActivity search = Robolectric.buildActivity(PdfAndFolderSearchActivity.class,
                shadowOf(folder).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Child 1 of the tab view is the Folders tab, matching pager page 1.
        search.searchTabView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // isTabSwitching is still true after the looper has idled.
        assertTrue(search.isTabSwitching);
        assertEquals(1, ((ViewPager2) search.findViewById(R.id.search_vp)).getCurrentItem());
        assertTrue(search.searchTabView.getChildAt(1).isSelected());
    }
}
