/*
 * Checks that the home screen's Recent page lists only opened files (state 1), with the latest
 * open time first. The test starts the home activity with all-files access allowed and waits for
 * the FileScanner singleton to stop running. It then clears the scanner's shared lists and feeds
 * in three made-up files through addFiles and notifyChanged. Selecting tab 1 and draining the main
 * looper lets the Recent fragment refresh. Its adapter's names and the view model's pageCount are
 * then compared with the expected result.
 */
package app.split2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SplitResultListFragmentTest {

    /**
     * Writes a one-byte name.pdf on external storage and returns a FileItem for it; openTime goes
     * into both lastOpenTime and lastModified, so ordering by either gives the same result.
     */
    private static FileItem file(String name, int state, long openTime) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name + ".pdf");
        // The storage root may not exist yet in the Robolectric sandbox, and FileOutputStream
        // fails without its parent directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1});
        }
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = name;
        item.state = state; // 1: opened once (BasePdfActivity sets it when a file is opened)
        item.lastOpenTime = openTime;
        item.lastModified = openTime;
        return item;
    }

    @Test
    public void recentTabListsTheOpenedFilesOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the all-files access app op to allowed for this package's uid before the activity
        // starts, so any access check made during setup passes.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PdfReaderHomeActivity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        // Polls at most 1000 times, 20 ms apart (about 20 seconds), and stops as soon as the
        // scanner's running flag is false.
        for (int i = 0; i < 1000 && FileScanner.getInstance().running.get(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager page 1 is the same page as tab 1, which is selected below.
        SplitResultListFragment recent = (SplitResultListFragment) activity.pagerAdapter.pages.get(1);

        FileScanner.getInstance().allFiles.clear();
        FileScanner.getInstance().localFiles.clear();
        ArrayList<FileItem> found = new ArrayList<>();
        // opened_first (state 1, time 1e9), never_opened (state 0, time 3e9), opened_last (state
        // 1, time 2e9): never_opened has the newest time but must be left out, and the other two
        // sort newest first.
        found.add(file("opened_first", 1, 1_000_000_000L));
        found.add(file("never_opened", 0, 3_000_000_000L));
        found.add(file("opened_last", 1, 2_000_000_000L));
        FileScanner.getInstance().addFiles(activity, found);
        FileScanner.getInstance().notifyChanged();
        activity.tabLayout.getTabAt(1).select(); // the Recent tab
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        for (FileItem item : recent.adapter.files) shown.add(item.name);
        assertEquals(List.of("opened_last", "opened_first"), shown);
        // The page count matches the two opened files, not the three added.
        assertEquals(Integer.valueOf(2), activity.itemsViewModel.pageCount.getValue());
    }
}
