package app.pdf.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.DeleteConfirmDialog;
import app.dialog2.FileMoreMenu;
import app.dialog2.RenameFileDialog;
import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import app.support.DebouncedClickListener;
import app.split2.HomeFragment;
import app.task2.UndoSnackbar;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

/** File actions from the home list: a row's more button opens FileMoreMenu, whose items rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class HomeFileMoreMenuTest {

    private org.robolectric.android.controller.ActivityController<PdfReaderHomeActivity> controller;
    private PdfReaderHomeActivity activity;
    private HomeFragment home;

    private HomeFragment homeListing(String... names) throws Exception {
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // an earlier class's record save may still be throwing (README)
        DebouncedClickListener.lastGlobalClickTime = 0; // a static of the list rows, left by an earlier test's clock
        java.lang.reflect.Field gate = app.gate.FeatureGate.class.getDeclaredField("lastPassTime"); // the menu items' one-click-a-second gate, likewise
        gate.setAccessible(true);
        gate.setLong(null, -app.gate.FeatureGate.MIN_INTERVAL_MS);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), context.getPackageName());
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        activity = controller.get();
        // The first scan clears what an interrupted delete left set aside: wait until it is done.
        for (int i = 0; i < 1000 && (!FileScanner.initialized.get() || FileScanner.getInstance().running.get()); i++) {
            Thread.sleep(20);
            idle(0);
        }
        home = (HomeFragment) activity.pagerAdapter.pages.get(0);
        ArrayList<FileItem> found = new ArrayList<>();
        long modified = 1_000_000_000L;
        for (String name : names) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{1, 2, 3});
            }
            file.setLastModified(modified += 1000);
            FileItem item = new FileItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            item.lastModified = modified;
            item.size = file.length();
            found.add(item);
        }
        FileScanner.getInstance().addFiles(activity, found);
        FileScanner.getInstance().notifyChanged();
        idle(0);
        return home;
    }

    private static void idle(int seconds) {
        if (seconds > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the more button of the row showing the named file and returns the menu it opened. */
    private FileMoreMenu openMenu(String name) {
        View row = rowOf(name);
        idle(2);
        row.findViewById(R.id.item_pdf_more).performClick();
        idle(2);
        return (FileMoreMenu) ShadowDialog.getLatestDialog();
    }

    private void deleteFromMenu(String name, boolean confirm) throws Exception {
        openMenu(name).getBinding().showWpsMenuDelete.performClick();
        idle(0);
        DeleteConfirmDialog dialog = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
        // Robolectric's vsync moves the clock a frame each time a running animation asks for one, so
        // one idle() would play the undo bar's five-second countdown (and its window) to the end.
        ShadowChoreographer.setPaused(confirm);
        if (confirm) dialog.getBinding().optionLl.performClick(); // "delete permanently": the undo bar's delete (SelectionDialogCallback)
        (confirm ? dialog.getBinding().btnDelete : dialog.getBinding().btnCancel).performClick();
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // the file is set aside on the shared background pool (in a full run it may first finish another test's task); the list drops it in a later post.
        // With the Choreographer paused, a layout asked for meanwhile (the dialog's, a row's) holds the main queue behind a
        // traversal barrier until the clock passes a frame: each step moves it one frame, so that post is not held back
        // (one idle() alone left it held: the second delete of aDeleteLeavesNoSetAsideFolderInTheFolderList always ran the bound out).
        for (int i = 0; i < 1000 && confirm && (file.exists() || listedPaths().contains(file.getAbsolutePath())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        idle(0);
    }

    private List<String> listedPaths() {
        List<String> paths = new ArrayList<>();
        for (FileItem item : home.adapter.files) paths.add(item.path);
        return paths;
    }

    /** The scanner is one for the whole run: the files listed here leave it. */
    @After
    public void forgetListedFiles() {
        ShadowChoreographer.setPaused(false);
        for (FileItem item : FileScanner.getInstance().getAllFiles()) {
            if (item != null) FileScanner.getInstance().removePath(item.path);
        }
    }

    @Test
    public void moreMenuRenamesAndDeletesAFileOfTheHomeList() throws Exception {
        homeListing("alpha.pdf", "beta.pdf");
        File alpha = new File(Environment.getExternalStorageDirectory(), "alpha.pdf");
        File report = new File(Environment.getExternalStorageDirectory(), "report.pdf");

        openMenu("alpha.pdf").getBinding().showWpsMenuRename.performClick();
        idle(0);
        RenameFileDialog rename = (RenameFileDialog) ShadowDialog.getLatestDialog();
        assertEquals("alpha", rename.getBinding().etName.getText().toString());
        rename.getBinding().etName.setText("report");
        rename.getBinding().tvOk.performClick();
        idle(0);

        assertFalse(alpha.exists());
        assertTrue(report.exists());
        assertTrue(listedPaths().contains(report.getAbsolutePath()));
        assertFalse(listedPaths().contains(alpha.getAbsolutePath()));

        // Delete asks first: cancel keeps the file; delete sets it aside (UndoManager) and takes it
        // off the list.
        File beta = new File(Environment.getExternalStorageDirectory(), "beta.pdf");
        deleteFromMenu("beta.pdf", false);
        assertTrue(beta.exists());
        deleteFromMenu("beta.pdf", true);
        assertFalse(beta.exists());
        assertFalse(listedPaths().contains(beta.getAbsolutePath()));

        // The undo bar's action, tapped inside the five-second window, brings the file back.
        idle(1);
        Snackbar bar = UndoSnackbar.snackbarRef.get();
        bar.getView().findViewById(R.id.tv_undo_action).performClick();
        for (int i = 0; i < 1000 && !listedPaths().contains(beta.getAbsolutePath()); i++) {
            Thread.sleep(20);
            // a frame's time: the bar's relayout holds the main queue behind a traversal barrier
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(beta.exists());
        assertTrue(listedPaths().contains(beta.getAbsolutePath()));
        idle(6);
        assertTrue(beta.exists());
    }

    /**
     * Delete with "delete permanently" left unchecked hands the file to the recycle bin (SelectionDialogCallback, RecycleTask.recycleSingle),
     * not to the undo bar: the file is not deleted. The bin step's mode name is a hidden string, so RecycleTask answers its failure (README).
     */
    @Test
    public void deleteLeftUncheckedGoesToTheRecycleBinNotTheUndoBar() throws Exception {
        homeListing("binned.pdf");
        File file = new File(Environment.getExternalStorageDirectory(), "binned.pdf");
        UndoSnackbar.snackbarRef = null;
        openMenu("binned.pdf").getBinding().showWpsMenuDelete.performClick();
        idle(0);
        ((DeleteConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().btnDelete.performClick();
        for (int i = 0; i < 500 && app.recycle.RecycleTask.Companion.getInstance().isProcessing(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        idle(0);
        assertTrue(file.exists());
        assertTrue(listedPaths().contains(file.getAbsolutePath()));
        assertEquals(null, UndoSnackbar.snackbarRef);
        android.widget.TextView toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.say_net_exception), toast.getText().toString());
    }

    /** An undo whose restore ends within 200 ms brings the file back without the loading overlay (DeferredRestoreRunner). */
    @Test
    public void aQuickUndoShowsNoLoadingOverlay() throws Exception {
        homeListing("epsilon.pdf");
        File file = new File(Environment.getExternalStorageDirectory(), "epsilon.pdf");
        deleteFromMenu("epsilon.pdf", true);
        assertFalse(file.exists());
        idle(1);
        List<View> overlays = new ArrayList<>();
        ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).setOnHierarchyChangeListener(
                new android.view.ViewGroup.OnHierarchyChangeListener() {
                    @Override public void onChildViewAdded(View parent, View child) {
                        if (child.findViewById(R.id.iv_undoing_loading) != null) overlays.add(child);
                    }
                    @Override public void onChildViewRemoved(View parent, View child) {}
                });
        UndoSnackbar.snackbarRef.get().getView().findViewById(R.id.tv_undo_action).performClick();
        // the restore's move back runs on the IO pool: the clock stays while it does (under load it may take seconds),
        // then moves 1 ms a step, so the restore ends long before 200 ms have passed
        for (int i = 0; i < 1000 && !file.exists(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        for (int i = 0; i < 150 && (i < 10 || !listedPaths().contains(file.getAbsolutePath())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        assertTrue(file.exists());
        assertTrue(listedPaths().contains(file.getAbsolutePath()));
        assertTrue(overlays.isEmpty());
        idle(6);
    }

    /** A file named near the system's 255 bytes (80 CJK letters and .pdf): its set-aside name, the time and the name, was too long, so the delete left it. */
    @Test
    public void aFileNamedNearTheLengthLimitIsDeleted() throws Exception {
        String name = "報".repeat(80) + ".pdf";
        homeListing(name);
        deleteFromMenu(name, true);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        assertFalse(file.exists());
        assertFalse(listedPaths().contains(file.getAbsolutePath()));
        idle(6);
    }

    /**
     * A delete undone, and one made final when the undo window ends (PendingListFlusher, DispatchTask), leave no
     * set-aside folder beside the file: the folder screen lists only the folder's files.
     */
    @Test
    public void aDeleteLeavesNoSetAsideFolderInTheFolderList() throws Exception {
        homeListing("kept.pdf", "gone.pdf", "also.pdf");
        File storage = Environment.getExternalStorageDirectory();
        deleteFromMenu("kept.pdf", true);
        idle(1);
        UndoSnackbar.snackbarRef.get().getView().findViewById(R.id.tv_undo_action).performClick();
        for (int i = 0; i < 1000 && !listedPaths().contains(new File(storage, "kept.pdf").getAbsolutePath()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        deleteFromMenu("gone.pdf", true);
        // a second delete inside the first's window took its place, leaving the first file set aside for good
        deleteFromMenu("also.pdf", true);
        assertFalse(new File(storage, "gone.pdf").exists());
        pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().singleThreadExecutor.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, app.task2.PendingEntryStore.getEntries(activity).size()); // the second's, kept for a start after a crash
        // the undo window runs out: PendingListFlusher hands the set-aside file to DispatchTask
        ShadowChoreographer.setPaused(false);
        for (int i = 0; i < 60; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the flusher has handed DispatchTask to this one-thread pool: a task queued after it ends once DispatchTask has
        // (the pool's counts can miss a task just handed to a new thread)
        pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().singleThreadExecutor.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0, app.task2.PendingEntryStore.getEntries(activity).size()); // final now: its record goes with it

        FolderInternalActivity folder = Robolectric.buildActivity(FolderInternalActivity.class, new android.content.Intent(activity,
                FolderInternalActivity.class).putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, storage.getPath())).setup().get();
        List<String> names = new ArrayList<>();
        for (FileItem item : folder.fileAdapter.files) names.add(item.name);
        assertEquals(List.of("kept.pdf"), names);
    }

    /** The row showing the named file, laid out again. */
    private View rowOf(String name) {
        RecyclerView list = home.recyclerView;
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        for (int i = 0; i < home.adapter.files.size(); i++) {
            if (home.adapter.files.get(i).name.equals(name)) return list.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Favourite from the more menu (FileMoreMenu, then PdfItemMenuListener.onShortcutChanged) sets the
     * file's favourite flag, which the row's favourite icon shows. The record's save after it throws
     * on the scanner's pool (no records database: README); the screen stays.
     * The favourites page (page 2, FileListFragment on HomeFilterViewModel) lists the file, once the
     * scanner reports its list (AddFileTask's report, after the record's save).
     */
    @Test
    public void moreMenuFavouriteListsTheFileOnTheFavouritesPage() throws Exception {
        homeListing("fav.pdf", "other.pdf");
        app.split2.FileListFragment favourites = (app.split2.FileListFragment) activity.pagerAdapter.pages.get(2);
        assertTrue(favourites.adapter.files.isEmpty());
        assertEquals(View.GONE, rowOf("fav.pdf").findViewById(R.id.item_favorite_icon).getVisibility());
        FileMoreMenu menu = openMenu("fav.pdf");
        assertFalse(menu.getFavorite());
        menu.getBinding().showWpsMenuFavorite.performClick();
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
        idle(0);
        assertEquals(View.VISIBLE, rowOf("fav.pdf").findViewById(R.id.item_favorite_icon).getVisibility());
        FileScanner.getInstance().notifyChanged();
        idle(0);
        List<String> listed = new ArrayList<>();
        for (FileItem item : favourites.adapter.files) listed.add(item.name);
        assertEquals(List.of("fav.pdf"), listed);
    }

    /** A tapped row opens its file in the viewer (BaseFragment.onFileOpened through OpenFileAction) and marks it opened for the recent page. */
    @Test
    public void tappingARowOpensTheFileInTheViewer() throws Exception {
        homeListing("gamma.pdf");
        RecyclerView list = home.recyclerView;
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        idle(2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        // the home screen, a BaseDocumentActivity, checks for a password on its worker first (waited for by its outcome:
        // the pool can count a task just handed over as neither queued nor active)
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "gamma.pdf").getAbsolutePath(),
                open.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH));
        idle(1);
        assertEquals(1, FileScanner.getInstance().findByPath(open.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH)).state);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's save throws there (README)
    }

    /** Back from the viewer a row opened: the home comes to the front again, not finishing, and the row's more menu opens. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void backFromTheViewerKeepsTheHome() throws Exception {
        homeListing("viewed.pdf");
        File file = new File(Environment.getExternalStorageDirectory(), "viewed.pdf");
        java.nio.file.Files.copy(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest.makePdf("two.pdf", null, "one", "two").toPath(),
                file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        rowOf("viewed.pdf").findViewById(R.id.root).performClick();
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        controller.pause();
        org.robolectric.android.controller.ActivityController<pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity> viewer =
                Robolectric.buildActivity(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        controller.stop();
        idle(2);
        viewer.get().getOnBackPressedDispatcher().onBackPressed();
        viewer.pause();
        controller.restart().start().resume();
        viewer.stop().destroy();
        idle(2);
        assertFalse(activity.isFinishing());
        assertTrue(openMenu("viewed.pdf").isShowing());
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's save throws there (README)
    }

    /** A tapped row whose file is gone: the code's access check shows its tip; no viewer opens and the file is not marked opened. */
    @Test
    public void tappingARowOfAGoneFileShowsTheScanTip() throws Exception {
        homeListing("gone.pdf");
        View row = rowOf("gone.pdf");
        File gone = new File(Environment.getExternalStorageDirectory(), "gone.pdf");
        assertTrue(gone.delete());
        idle(2);
        row.findViewById(R.id.root).performClick();
        java.util.concurrent.ThreadPoolExecutor pool = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor;
        for (int i = 0; i < 2000 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) Thread.sleep(10);
        idle(1);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog2.SimpleTipDialog);
        FileItem record = FileScanner.getInstance().findByPath(gone.getAbsolutePath());
        assertTrue(record == null || record.state == 0);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's removal throws there (README)
    }

    /** The more button of a row whose file is gone runs the code's access check too (FileAccessChecker.isAccessible): the scan tip shows. */
    @Test
    public void moreButtonOfAGoneFileShowsTheScanTip() throws Exception {
        homeListing("gone.pdf");
        View row = rowOf("gone.pdf");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "gone.pdf").delete());
        idle(2);
        row.findViewById(R.id.item_pdf_more).performClick();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog2.SimpleTipDialog);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's removal throws there (README)
    }

    /**
     * A rename on the home list reaches every page showing the file: the favourites page's row shows the new name
     * (the scanner's lists hear the change, as its own rename step RenameFileTask and every record change end).
     */
    @Test
    public void renameReachesTheFavouritesPage() throws Exception {
        homeListing("fav.pdf", "other.pdf");
        FileScanner.getInstance().findByPath(new File(Environment.getExternalStorageDirectory(), "fav.pdf").getAbsolutePath()).favorite = 1; // as its record reads
        FileScanner.getInstance().notifyChanged();
        idle(0);
        RecyclerView favourites = ((app.split2.FileListFragment) activity.pagerAdapter.pages.get(2)).recyclerView;
        assertEquals("fav.pdf", nameShown(favourites));

        openMenu("fav.pdf").getBinding().showWpsMenuRename.performClick();
        idle(0);
        RenameFileDialog rename = (RenameFileDialog) ShadowDialog.getLatestDialog();
        rename.getBinding().etName.setText("report");
        rename.getBinding().tvOk.performClick();
        idle(0);
        assertEquals("report.pdf", nameShown(favourites));
    }

    /** The name the list's first row shows, laid out again. */
    private static String nameShown(RecyclerView list) {
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name)).getText().toString();
    }

    /** Rename with the name left as it was closes the dialog and keeps the file, with no "rename failed" toast (RenameFileDialog lets the same name pass). */
    @Test
    public void renameToTheSameNameReportsNoFailure() throws Exception {
        homeListing("epsilon.pdf");
        File epsilon = new File(Environment.getExternalStorageDirectory(), "epsilon.pdf");
        org.robolectric.shadows.ShadowToast.reset();

        openMenu("epsilon.pdf").getBinding().showWpsMenuRename.performClick();
        idle(0);
        RenameFileDialog rename = (RenameFileDialog) ShadowDialog.getLatestDialog();
        rename.getBinding().tvOk.performClick();
        idle(0);

        assertFalse(rename.isShowing());
        assertTrue(epsilon.exists());
        assertTrue(listedPaths().contains(epsilon.getAbsolutePath()));
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The more menu's open (its title row) opens the file in the viewer and marks it opened for the recent page, as a tapped row does. */
    @Test
    public void moreMenuOpenMarksTheFileOpened() throws Exception {
        homeListing("delta.pdf");
        openMenu("delta.pdf").getBinding().rlTitleWrapper.performClick();
        idle(1);

        String path = new File(Environment.getExternalStorageDirectory(), "delta.pdf").getAbsolutePath();
        assertEquals(path, shadowOf(activity).getNextStartedActivity().getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH));
        assertEquals(1, FileScanner.getInstance().findByPath(path).state);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's save throws there (README)
    }

    /**
     * Share goes through ShareHelper: a chooser over the file's send intent (its keys are hidden, so the last extra, the file's uri,
     * stands under ""). The uri is the FileProvider's, which finds the file (a file:// uri sent out throws on a device from API 24).
     */
    @Test
    public void moreMenuSharesAFile() throws Exception {
        homeListing("delta.pdf");
        openMenu("delta.pdf").getBinding().showWpsMenuShare.performClick();
        idle(0);
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.net.Uri uri = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getParcelableExtra("");
        assertEquals("content", uri.getScheme());
        try (android.database.Cursor row = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("delta.pdf", row.getString(row.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)));
        }
    }

    /** Move opens the folder screen on the file's folder; a folder tapped there and "Move here" move the file into it, listed there. */
    @Test
    public void moreMenuMovesAFileIntoAFolder() throws Exception {
        homeListing("gamma.pdf");
        File folder = new File(Environment.getExternalStorageDirectory(), "Reports");
        folder.mkdirs();
        openMenu("gamma.pdf").getBinding().showWpsMenuMove.performClick();
        idle(0);
        FolderInternalActivity screen = Robolectric.buildActivity(FolderInternalActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.folder_rv);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(rows);
        assertEquals("Reports", screen.fileAdapter.items.get(0).name);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        screen.findViewById(R.id.folder_move_here).performClick();
        // TimerStartTask kind 1: the moving dialog at zero while the move runs
        android.app.Dialog moving = screen.movingDialog;
        assertTrue(moving.isShowing());
        File moved = new File(folder, "gamma.pdf");
        for (int i = 0; i < 1000 && !moved.exists(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        idle(0);

        assertFalse(new File(Environment.getExternalStorageDirectory(), "gamma.pdf").exists());
        assertEquals(List.of(moved.getAbsolutePath()), List.of(screen.fileAdapter.files.get(0).path));
        assertFalse(moving.isShowing());
    }

    /**
     * Add to home screen: the launcher's pin dialog pauses the screen and, once it is back, the launcher
     * holds one more pinned shortcut; the success toast shows; the shortcut opens the landing screen,
     * which hands on to the home screen.
     */
    @Test
    public void moreMenuPinsAShortcutThatOpensTheLandingScreen() throws Exception {
        homeListing("pin.pdf");
        openMenu("pin.pdf").getBinding().showWpsMenuAddShortcut.performClick();
        idle(0);
        controller.pause().resume(); // the launcher's dialog comes and goes
        idle(2);

        android.content.pm.ShortcutManager shortcuts = activity.getSystemService(android.content.pm.ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals("pin.pdf", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        android.widget.TextView toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.icon_install_success), toast.getText().toString());
        android.content.Intent open = shortcuts.getPinnedShortcuts().get(0).getIntent();
        pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.WidgetLandingActivity landing = Robolectric.buildActivity(
                pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.WidgetLandingActivity.class, open).setup().get();
        assertEquals(PdfReaderHomeActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
