/*
 * Tests how PDFChooseActivity handles a file passed to onFileOpened in several list modes. SIGN
 * starts PDFPreviewActivity with its signature view visible. FOLDER copies and ALTERNATE moves the
 * file into the folder given by EXTRA_FOLDER_PATH, but a name already present there is refused.
 * LOCK rejects an encrypted file with a toast. Every activity controller is kept in screens so the
 * After method can tear them all down, and await polls the main looper for results that arrive
 * later.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cache.ListMode;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFChooseSelectionHandlerTest {

    /**
     * Every controller built here is added to this list, so closeScreens can pause, stop and
     * destroy it after each test, even a test that fails partway.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Polls up to 2000 times, sleeping 10 ms and draining the main looper each round. A condition
     * set by background work therefore has about 20 seconds to turn true before the final
     * assertion fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Fully sets up the chooser with the given intent and registers its controller for teardown.
     */
    PDFChooseActivity chooser(Intent intent) {
        ActivityController<PDFChooseActivity> screen = Robolectric.buildActivity(PDFChooseActivity.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Fills only name, path and size from the file, so isEncrypted keeps its default of false
     * unless a test sets it.
     */
    static FileItem item(File file) {
        FileItem item = new FileItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        return item;
    }

    @Test
    public void theSignToolOpensThePickedFileWithTheSignaturePadShown() throws Exception {
        File pdf = PDFPreviewActivityTest.makePdf("sign-me.pdf", null, "one");
        PDFChooseActivity activity = chooser(new Intent().putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.SIGN));
        activity.onFileOpened(pdf.getAbsolutePath(), item(pdf));
        // Waits for a queued start intent instead of checking at once, since the start may come
        // after work that has not finished yet.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFPreviewActivity.class.getName(), opened.getComponent().getClassName());
        // The recorded intent is replayed into a real PDFPreviewActivity, so the assertion checks
        // what the viewer does with the chooser's extras.
        ActivityController<PDFPreviewActivity> viewer = Robolectric.buildActivity(PDFPreviewActivity.class, opened).setup();
        screens.add(viewer);
        assertEquals(View.VISIBLE, viewer.get().signView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    @Test
    public void theFolderModesCopyOrMoveThePickedFileIntoTheFolderButNeverOverAnother() throws Exception {
        File folder = new File(PDFPreviewActivityTest.makePdf("a.pdf", null, "a").getParentFile(), "target");
        // mkdirs returns false when the folder already exists, so isDirectory covers that case.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        Intent intent = new Intent().putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, folder.getPath());

        File copied = PDFPreviewActivityTest.makePdf("copied.pdf", null, "c");
        PDFChooseActivity copy = chooser(new Intent(intent).putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.FOLDER));
        copy.onFileOpened(copied.getPath(), item(copied));
        // FOLDER mode copies: the source remains and a file with the same name now exists in the
        // target.
        assertTrue(copied.exists() && new File(folder, "copied.pdf").exists());
        assertTrue(copy.isFinishing());

        File moved = PDFPreviewActivityTest.makePdf("moved.pdf", null, "m");
        FileItem movedItem = item(moved);
        PDFChooseActivity move = chooser(new Intent(intent).putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.ALTERNATE));
        move.onFileOpened(moved.getPath(), movedItem);
        assertFalse(moved.exists());
        // ALTERNATE mode moves the file and rewrites the item's path in place to point at its new
        // location.
        assertEquals(new File(folder, "moved.pdf").getPath(), movedItem.path);
        // from another storage volume (/dev/shm, another mount, as an SD card is on a device), where a rename fails
        File far = File.createTempFile("volume", ".pdf", new File("/dev/shm"));
        java.nio.file.Files.copy(moved.toPath().resolveSibling("target/moved.pdf"), far.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        FileItem farItem = item(far);
        chooser(new Intent(intent).putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.ALTERNATE)).onFileOpened(far.getPath(), farItem);
        assertFalse(far.exists());
        // Even across volumes, the file must end up in the folder under the same name, with the
        // source gone and non-empty content.
        assertEquals(new File(folder, far.getName()).getPath(), farItem.path);
        assertTrue(new File(farItem.path).length() > 0);

        // a file of that name already in the folder: nothing is written and the picker stays
        File again = PDFPreviewActivityTest.makePdf("copied.pdf", null, "c2");
        PDFChooseActivity third = chooser(new Intent(intent).putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.ALTERNATE));
        third.onFileOpened(again.getPath(), item(again));
        // This second copied.pdf collides with the copy already placed in the folder, so the
        // source stays and the picker does not finish.
        assertTrue(again.exists());
        assertFalse(third.isFinishing());
    }

    @Test
    public void theLockToolRefusesAFileThatIsAlreadyLocked() throws Exception {
        File locked = PDFPreviewActivityTest.makePdf("locked.pdf", "pw", "one");
        FileItem item = item(locked);
        // item() leaves isEncrypted false, so it is set here to mark the file as already locked.
        item.isEncrypted = true;
        PDFChooseActivity activity = chooser(new Intent().putExtra(PDFChooseActivity.EXTRA_LIST_MODE, ListMode.LOCK));
        activity.onFileOpened(locked.getPath(), item);
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.basepdf_password_mode_mismatch), toast.getText().toString());
        // A refused file must not lead to a password dialog being created.
        assertEquals(null, activity.inputDialog);
    }
}
