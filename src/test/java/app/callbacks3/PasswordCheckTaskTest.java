/*
 * Runs PasswordCheckTask over two picked files against a live PdfAndFolderSearchActivity: one file
 * is open and one is protected with password 1234. The task must stop at the locked file and
 * publish a passwordCallback without adding anything to CacheManager's bookmark list. Once the
 * callback receives the right password, both files land in that list and the activity finishes.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.cache.CacheManager;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class PasswordCheckTaskTest {

    /**
     * Gives each item its own id, here 1 and 2.
     */
    private static FileItem item(File file, long id) {
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.id = id;
        return item;
    }

    /** Picked files checked (kind 0): the locked one's password is asked (app.callbacks2.TaskRunnable kind 1: the screen's unlock),
     *  and once given both files go to the merge list and the screen closes. */
    @Test
    public void aLockedPickIsUnlockedThenAllGoToTheMergeList() throws Exception {
        File open = PDFPreviewActivityTest.makePdf("pick-open.pdf", null, "one");
        File locked = PDFPreviewActivityTest.makePdf("pick-locked.pdf", "1234", "two");
        PdfAndFolderSearchActivity activity = Robolectric.buildActivity(PdfAndFolderSearchActivity.class).setup().get();
        ArrayList<FileItem> picked = new ArrayList<>();
        picked.add(item(open, 1));
        picked.add(item(locked, 2));
        // Emptied first so that the sizes checked below, 0 and then 2, count only this run's
        // files.
        CacheManager.getBookmarks().clear();

        new PasswordCheckTask(activity, picked, new WeakReference<>(activity), new ArrayList(), activity.handler).run();
        // Waits up to 2000 rounds of 10 ms, draining the main looper each time, for the task to
        // ask for the password.
        for (int i = 0; i < 2000 && activity.passwordCallback == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.passwordCallback);
        assertEquals(0, CacheManager.getBookmarks().size());

        activity.passwordCallback.onPasswordEntered("1234", true);
        // Same polling bound, now waiting for the unlock to finish the activity.
        for (int i = 0; i < 2000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(2, CacheManager.getBookmarks().size());
    }
}
