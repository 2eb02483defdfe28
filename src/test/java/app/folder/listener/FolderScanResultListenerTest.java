/*
 * Tests FolderScanResultListener.onEntries on the folder screen. A non-empty list finishes the
 * folder screen and leaves PdfHelper.dataSource set. The screen below consumes it on resume,
 * clearing it, and keeps the UndoSnackbar tied to itself. An empty list leaves the folder open
 * with no data source and operationRunning cleared. The static fields involved are reset after
 * each test.
 */
package app.folder.listener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.util.ArrayList;

import app.data.PdfHelper;
import app.pdffiles.FileItem;
import app.task2.PendingQueue;
import app.task2.UndoSnackbar;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderScanResultListenerTest {

    /**
     * Frames are resumed and the static data source and bar references are cleared, so one test's
     * pending bar cannot reach the next.
     */
    @After
    public void clearPendingBar() {
        ShadowChoreographer.setPaused(false);
        PdfHelper.dataSource = null;
        UndoSnackbar.snackbarRef = null;
        UndoSnackbar.activityRef = null;
    }

    /**
     * Creates a "Docs" folder under the files dir and returns a fully set-up folder screen opened
     * on it.
     */
    private static FolderInternalActivity openFolder() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Docs");
        dir.mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderInternalActivity.class)
                .putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, dir.getPath());
        return Robolectric.buildActivity(FolderInternalActivity.class, intent).setup().get();
    }

    /** A delete's items close the folder screen; the screen under it shows the undo bar when it comes back. */
    @Test
    public void deletedItemsShowTheUndoBarOnTheScreenBelow() {
        // Built, set up and made visible, then paused, so its later resume acts as a return to it.
        ActivityController<PdfAndFolderSearchActivity> below =
                Robolectric.buildActivity(PdfAndFolderSearchActivity.class).setup().visible();
        FolderInternalActivity folder = openFolder();
        below.pause();
        FileItem file = new FileItem();
        file.path = "/x/a.pdf";
        ArrayList<PendingQueue.PendingItem> items = new ArrayList<>();
        // One pending item: the file, its display name and a path under a ".undo" folder.
        items.add(new PendingQueue.PendingItem(file, "a.pdf", "/x/.undo/a.pdf"));

        new FolderScanResultListener(file, folder).onEntries(items);

        assertTrue(folder.isFinishing());
        assertNotNull(PdfHelper.dataSource);
        // Frames held, so the bar's five-second countdown doesn't run out while the looper idles.
        ShadowChoreographer.setPaused(true);
        below.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming the screen below took the data source, so it is null again.
        assertNull(PdfHelper.dataSource);
        // The bar keeps its screen once it is shown.
        assertNotNull(UndoSnackbar.snackbarRef);
        assertSame(below.get(), UndoSnackbar.activityRef.get());
    }

    /** Nothing was deleted: the folder screen stays, with the error, and no bar waits. */
    @Test
    public void anEmptyResultKeepsTheFolderOpen() {
        FolderInternalActivity folder = openFolder();
        // Set to true first, so the final assertion shows onEntries cleared it.
        folder.operationRunning = true;

        new FolderScanResultListener(new FileItem(), folder).onEntries(new ArrayList<>());

        assertFalse(folder.isFinishing());
        assertNull(PdfHelper.dataSource);
        assertFalse(folder.operationRunning);
    }
}
