package pdf.reader.pdfviewer.pdfeditor.feature.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.pdffiles.FileItem;
import app.search2.SearchFragment;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class FolderInternalActivityTest {

    private static FolderInternalActivity openFolder(File dir) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderInternalActivity.class)
                .putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, dir.getPath());
        return Robolectric.buildActivity(FolderInternalActivity.class, intent).setup().get();
    }

    /** The folder's Search button, then a name typed on the search screen it opens, the folder's list loaded. */
    private static PdfAndFolderSearchActivity searchFrom(File dir, String text) throws Exception {
        FolderInternalActivity folder = openFolder(dir);
        folder.findViewById(R.id.folder_search).performClick();
        PdfAndFolderSearchActivity search = Robolectric.buildActivity(PdfAndFolderSearchActivity.class,
                shadowOf(folder).getNextStartedActivity()).setup().visible().get();
        search.searchEdit.setText(text);
        listed(folder);
        return search;
    }

    /** The search screen's list laid out, its first result tapped. */
    private static void tapFirstFound(PdfAndFolderSearchActivity search) {
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.search_result_rv);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static List<String> listed(FolderInternalActivity activity) throws Exception {
        // The folder is made on a background thread; the list is refreshed on the main thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // on a loaded machine the background task may still run after that second: wait for the pool, then its post
        java.util.concurrent.ThreadPoolExecutor pool = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().backgroundExecutor;
        for (int i = 0; i < 1000 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (FileItem item : activity.fileAdapter.files) names.add(item.name + (item.isDirectory() ? "/" : ""));
        return names;
    }

    /** A new folder is made on disk and listed in the folder shown, folders first; the creating flags are cleared. */
    @Test
    public void aNewFolderAppearsInTheList() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Documents");
        dir.mkdirs();
        new File(dir, "a.pdf").createNewFile();
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("a.pdf"), listed(activity));

        activity.createFolder("Reports", false);

        assertEquals(List.of("Reports/", "a.pdf"), listed(activity));
        assertTrue(new File(dir, "Reports").isDirectory());
        assertFalse(activity.creatingFolder);
        assertFalse(activity.operationRunning);

        // The new folder opens in place when tapped.
        activity.onFileOpened(new File(dir, "Reports").getPath(), activity.fileAdapter.files.get(0));
        assertEquals(List.of(), listed(activity));
    }

    /** A tapped file that is empty or gone gets the code's access check: its tip shows and no viewer opens. */
    @Test
    public void anEmptyFileTappedShowsTheScanTip() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Emptied");
        dir.mkdirs();
        new File(dir, "empty.pdf").createNewFile();
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("empty.pdf"), listed(activity));

        activity.onFileOpened(new File(dir, "empty.pdf").getPath(), activity.fileAdapter.files.get(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.SimpleTipDialog);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's removal throws there (README)
    }

    /** A row's more button on a file gone from storage runs the same access check as a tap (as the home list's does): the scan tip shows. */
    @Test
    public void moreButtonOfAGoneFileShowsTheScanTip() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Gone");
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "gone.pdf").toPath(), new byte[]{1});
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("gone.pdf"), listed(activity));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.folder_rv);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        assertTrue(new File(dir, "gone.pdf").delete());
        app.support.DebouncedClickListener.lastGlobalClickTime = android.os.SystemClock.elapsedRealtime() - 1001; // the rows' shared one-a-second gate, left by an earlier test

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pdf_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.SimpleTipDialog);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's removal throws there (README)
    }

    /** A file renamed from the more menu of a viewer opened over the folder shows its new name once back (the scanner's report lists the folder again). */
    @Test
    public void aFileRenamedInTheViewerShowsItsNewName() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Renamed");
        dir.mkdirs();
        File file = new File(dir, "draft.pdf");
        assertTrue(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest.makePdf("draft.pdf", null, "Words").renameTo(file));
        FolderInternalActivity folder = openFolder(dir);
        assertEquals(List.of("draft.pdf"), listed(folder));
        pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity viewer = Robolectric.buildActivity(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.class,
                new Intent().putExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH, file.getPath())).setup().get();
        viewer.showMoreMenu();
        viewer.renameDocument(viewer.currentFile, "final");
        pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewReloadTest.awaitReload(); // the file is read again on the viewer's worker

        assertEquals(List.of("final.pdf"), listed(folder));
    }

    /** A folder that can't be made (a file holds its name) leaves the list as it was and frees the next request. */
    @Test
    public void aFolderThatCantBeMadeChangesNothing() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Taken");
        dir.mkdirs();
        new File(dir, "Reports").createNewFile();
        FolderInternalActivity activity = openFolder(dir);

        activity.createFolder("Reports/2024", false);

        assertEquals(List.of("Reports"), listed(activity));
        assertFalse(activity.creatingFolder);
        assertFalse(activity.operationRunning);
    }

    /** Move mode (the home menu's Move) keeps the path bar, as ViewStateUpdater's kind 2 shows the header: a folder entered by mistake can be left. */
    @Test
    public void thePathBarShowsWhileMoving() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Moving");
        new File(dir, "inner").mkdirs();
        new File(dir, "doc.pdf").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolderInternalActivity.class)
                .putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, new File(dir, "doc.pdf").getPath())
                .putExtra(FolderInternalActivity.EXTRA_MODE, FolderInternalActivity.MODE_OPERATION);
        FolderInternalActivity activity = Robolectric.buildActivity(FolderInternalActivity.class, intent).setup().get();
        activity.onFileOpened(new File(dir, "inner").getPath(), activity.fileAdapter.files.get(0));

        assertTrue(activity.findViewById(R.id.folder_move_here).isShown());
        assertTrue(activity.pathView.isShown());
    }

    /** The folder's search button opens the all-files search over the folder's tree: a typed part of a name finds the file in a sub-folder. */
    @Test
    public void searchFromTheFolderFindsAFileInItsTree() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Searched");
        new File(dir, "sub").mkdirs();
        new File(dir, "sub/invoice.pdf").createNewFile();
        new File(dir, "notes.pdf").createNewFile();
        PdfAndFolderSearchActivity search = searchFrom(dir, "INVO");

        SearchFragment tab = (SearchFragment) search.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals(1, tab.adapter.getItemCount());
        assertEquals(new File(dir, "sub/invoice.pdf").getAbsolutePath(), tab.adapter.items.get(0).path);
    }

    /** A locked file found by the folder's search asks its password on the search screen (FileActionCallback), then opens in the viewer with it. */
    @Test
    public void aLockedFileFoundBySearchOpensWithItsPassword() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Locked");
        dir.mkdirs();
        File locked = new File(dir, "secret.pdf");
        assertTrue(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest.makePdf("secret.pdf", "pw", "Hidden").renameTo(locked));
        PdfAndFolderSearchActivity search = searchFrom(dir, "secret");
        tapFirstFound(search);
        // the password check runs on the worker, then posts the prompt to the main thread
        for (int i = 0; i < 2000 && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(prompt).getView()).setText("pw");
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent viewer = shadowOf(search).getNextStartedActivity();
        assertEquals(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(locked.getAbsolutePath(), viewer.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH));
        assertEquals("pw", viewer.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PASSWORD));
    }

    /** A found file that is empty or gone gets the code's access check, as the folder's own tap does: its tip shows and no viewer opens. */
    @Test
    public void anEmptyFileFoundBySearchShowsTheScanTip() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "EmptyFound");
        dir.mkdirs();
        new File(dir, "blank.pdf").createNewFile();
        PdfAndFolderSearchActivity search = searchFrom(dir, "blank");
        tapFirstFound(search);
        for (int i = 0; i < 100; i++) { // a password check would run on the worker, then post its step
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(null, shadowOf(search).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.SimpleTipDialog);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's removal throws there (README)
    }

    /** A file found by the folder's search and tapped is marked opened (its record's state 1: the recent page), as a tapped home row is. */
    @Test
    public void aFileFoundBySearchIsMarkedOpened() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Opened");
        dir.mkdirs();
        File found = new File(dir, "minutes.pdf");
        assertTrue(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest.makePdf("minutes.pdf", null, "Words").renameTo(found));
        FileItem record = new FileItem();
        record.path = found.getAbsolutePath();
        record.name = found.getName();
        app.filewatch.FileScanner.getInstance().addFiles(RuntimeEnvironment.getApplication(), List.of(record));
        try {
            PdfAndFolderSearchActivity search = searchFrom(dir, "minutes");
            tapFirstFound(search);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

            assertEquals(1, app.filewatch.FileScanner.getInstance().findByPath(found.getAbsolutePath()).state);
        } finally {
            pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the record's save throws there (README)
            app.filewatch.FileScanner.getInstance().removePath(found.getAbsolutePath());
        }
    }

    /** A folder name tapped in the path bar opens that folder in place (FolderPathClickListener through the screen's FolderResultListener). */
    @Test
    public void aTappedPathNameOpensThatFolder() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Outer");
        new File(dir, "inner").mkdirs();
        new File(dir, "top.pdf").createNewFile();
        FolderInternalActivity activity = openFolder(new File(dir, "inner"));
        assertEquals(List.of(), listed(activity));

        // Taps count once the device has been up a second (DebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Spanned path = (Spanned) activity.pathView.getText();
        int at = path.toString().lastIndexOf("Outer");
        path.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(activity.pathView);

        assertEquals(dir.getAbsolutePath(), activity.currentPath);
        assertEquals(List.of("inner/", "top.pdf"), listed(activity));
    }

    /** The create-folder control opens the folder-name dialog; a name typed and OK make the folder, listed first. */
    @Test
    public void aFolderMadeFromTheCreateControlIsListed() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Made");
        dir.mkdirs();
        new File(dir, "b.pdf").createNewFile();
        FolderInternalActivity activity = openFolder(dir);
        activity.findViewById(R.id.folder_create).performClick();
        app.dialogs.NewFileNameDialog dialog = (app.dialogs.NewFileNameDialog) activity.createFolderDialog;
        assertTrue(dialog.isShowing());
        dialog.getBinding().etName.setText("Invoices");
        dialog.getBinding().tvOk.performClick();
        assertEquals(List.of("Invoices/", "b.pdf"), listed(activity));
        assertTrue(new File(dir, "Invoices").isDirectory());
        assertFalse(dialog.isShowing());
    }

    /**
     * A PDF's more control in the folder opens the PDF more menu (MoreMenuDialog with FolderItemListener2); Delete, then the
     * delete dialog with "delete permanently" left unchecked, sends it to the bin through RecycleTask: it leaves the folder and the list.
     */
    @Test
    public void aFileSentToTheBinFromItsMoreMenuLeavesItsFolder() throws Exception {
        File dir = new File(app.storage.PublicMediaStorage.getDocumentsPath(), "Binned");
        dir.mkdirs();
        File doc = new File(dir, "old.pdf");
        java.nio.file.Files.write(doc.toPath(), "old".getBytes());
        new File(dir, "keep.pdf").createNewFile();
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("keep.pdf", "old.pdf"), listed(activity));

        pdfMenu(activity, 1).findViewById(R.id.show_pdf_menu_delete).performClick();
        assertTrue(activity.processDialog.isShowing());
        activity.processDialog.findViewById(R.id.btn_delete).performClick();
        // until the bin job has reported (RecycleTask.isProcessing), not just until the file left: its success callback lists the folder again
        for (int i = 0; i < 500 && (doc.exists() || app.recycle.RecycleTask.Companion.getInstance().isProcessing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(doc.exists());
        assertEquals(List.of("keep.pdf"), listed(activity));
    }

    /**
     * A subfolder's more menu, Delete with "delete permanently" checked (FolderDialogListener): the folder is set aside for the
     * undo bar (UndoManager) and FolderSaveResultListener lists the folder again without it and closes the prompt.
     */
    @Test
    public void aFolderDeletedForGoodFromItsMoreMenuLeavesTheList() throws Exception {
        File dir = new File(app.storage.PublicMediaStorage.getDocumentsPath(), "Tidy");
        File old = new File(dir, "Old");
        old.mkdirs();
        new File(dir, "keep.pdf").createNewFile();
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("Old/", "keep.pdf"), listed(activity));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.folder_rv);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        app.support.DebouncedClickListener.lastGlobalClickTime = android.os.SystemClock.elapsedRealtime() - 1001;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pdf_more).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_more_menu_delete_folder).performClick();
        activity.processDialog.findViewById(R.id.option_ll).performClick();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the undo bar's countdown waits
        activity.processDialog.findViewById(R.id.btn_delete).performClick();
        for (int i = 0; i < 500 && old.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
        }
        assertFalse(old.exists());
        assertFalse(listed(activity).contains("Old/"));
        assertFalse(activity.processDialog.isShowing());
        org.robolectric.shadows.ShadowChoreographer.setPaused(false);
    }

    /** A PDF row's more menu (MoreMenuDialog with FolderItemListener2), opened by the row's more control. */
    private static app.dialog2.MoreMenuDialog pdfMenu(FolderInternalActivity activity, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.folder_rv);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the one-tap-a-second guard
        app.support.DebouncedClickListener.lastGlobalClickTime = android.os.SystemClock.elapsedRealtime() - 1001; // the rows' shared gate, left by an earlier test
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_pdf_more).performClick();
        app.dialog2.MoreMenuDialog menu = (app.dialog2.MoreMenuDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing() && menu.listener instanceof app.folder.listener.FolderItemListener2);
        return menu;
    }

    /** Split in a PDF row's more menu opens the split screen on that file (FolderItemListener2.onConvertImage). */
    @Test
    public void splitInAPdfRowsMenuOpensTheSplitScreen() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Splitting");
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "part.pdf").toPath(), "part".getBytes());
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("part.pdf"), listed(activity));
        app.dialog2.MoreMenuDialog menu = pdfMenu(activity, 0);
        pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewMenusTest.passClickGate(); // the menus' one-tap-a-second gate, left by an earlier test
        menu.findViewById(R.id.show_pdf_menu_split).performClick();
        Intent split = shadowOf(activity).getNextStartedActivity();
        assertEquals(pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity.class.getName(), split.getComponent().getClassName());
    }

    /**
     * A long-pressed row starts selection mode (its bar shows); the bar's Delete (ViewActionHandler's last kind) asks about
     * the picked files, and with "delete permanently" checked (FolderDialogListener2) they are set aside for the undo
     * window; CompositeDismissCallback then lists the folder again without them and closes the prompt.
     */
    @Test
    public void filesPickedAndDeletedForGoodLeaveTheFolder() throws Exception {
        File dir = new File(app.storage.PublicMediaStorage.getDocumentsPath(), "Picked");
        dir.mkdirs();
        File doc = new File(dir, "gone.pdf");
        java.nio.file.Files.write(doc.toPath(), "gone".getBytes());
        new File(dir, "keep.pdf").createNewFile();
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("gone.pdf", "keep.pdf"), listed(activity));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.folder_rv);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performLongClick();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.folder_selection_bar).getVisibility());
        activity.findViewById(R.id.folder_selection_delete).performClick();
        activity.processDialog.findViewById(R.id.option_ll).performClick();
        activity.processDialog.findViewById(R.id.btn_delete).performClick();
        for (int i = 0; i < 500 && doc.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(doc.exists());
        // the undo folder (.pending_delete) the file was set aside in is listed too: only its absence is checked
        assertFalse(listed(activity).contains("gone.pdf"));
        assertFalse(activity.processDialog.isShowing());
    }

    /** An office file's more control in the folder opens the file more menu with FolderEntityListener; its Share item sends the file. */
    @Test
    public void anOfficeFilesMoreMenuSharesIt() throws Exception {
        File dir = new File(app.storage.PublicMediaStorage.getDocumentsPath(), "Office");
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "notes.docx").toPath(), "docx".getBytes());
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("notes.docx"), listed(activity));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.folder_rv);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        app.support.DebouncedClickListener.lastGlobalClickTime = android.os.SystemClock.elapsedRealtime() - 1001; // the rows' shared one-a-second gate

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_pdf_more).performClick();
        assertTrue(activity.fileMoreMenu.isShowing());
        assertTrue(activity.fileMoreMenu.getCallback() instanceof app.folder.listener.FolderEntityListener);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.fileMoreMenu.getBinding().showWpsMenuShare.performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_INTENT) != null);
        app.support.DebouncedClickListener.lastGlobalClickTime = 0; // the shared gate left open for the next test's clock
    }

    /**
     * The folder's bar by its clicks: the folder's name sized to its room (UiTaskRunner kind 12); the add control shows its
     * guide bubble the first time (TaskRunnable kind 13) and opens the add sheet; Back (PdfActionClickListener's last kind)
     * closes the screen.
     */
    @Test
    public void theFoldersBarRunsItsSteps() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Reports");
        dir.mkdirs();
        FolderInternalActivity activity = openFolder(dir);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView title = activity.findViewById(R.id.folder_title);
        assertEquals("Reports", title.getText().toString());
        assertEquals(androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM, androidx.core.widget.TextViewCompat.getAutoSizeTextType(title));
        assertTrue(activity.isGuideShowing);
        assertFalse(pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.getInstance().prefs.getBoolean(pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.KEY_FOLDER_ADD_GUIDE, true));

        activity.findViewById(R.id.folder_add).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog2.ToolsPageFragment);
        activity.findViewById(R.id.folder_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A PDF row's more menu, by its rows' clicks: Merge (ViewClickHandler kind 14) opens the merge chooser with the file,
     * To images and To long image (ClickListener kind 9, PdfActionClickListener kind 9) the images preview in each mode,
     * Move (ViewActionListener kind 10) the folder choice.
     */
    @Test
    public void aPdfRowsMenuRowsRunTheirSteps() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Menus");
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "menu.pdf").toPath(), "menu".getBytes());
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("menu.pdf"), listed(activity));
        int[] rows = {R.id.show_pdf_menu_merge, R.id.cl_more_menu_pdf_2_img, R.id.cl_more_menu_pdf_2_long_img};
        String[] screens = {pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity.class.getName(),
                pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity.class.getName(),
                pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            app.dialog2.MoreMenuDialog menu = pdfMenu(activity, 0);
            pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewMenusTest.passClickGate();
            menu.findViewById(rows[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            if (i > 0) assertEquals(i == 2, next.getBooleanExtra(pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity.EXTRA_LONG_PIC, false));
        }
        app.dialog2.MoreMenuDialog menu = pdfMenu(activity, 0);
        pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewMenusTest.passClickGate();
        menu.findViewById(R.id.show_pdf_menu_move).performClick();
        assertTrue(activity.moveDialog.isShowing());
    }

    /** A PDF's Move (FolderItemListener2) into a sub-folder holding a file of the same name fails and leaves both files as they were. */
    @Test
    public void aFileMovedOntoOneOfTheSameNameLeavesThatOne() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Clash");
        new File(dir, "sub").mkdirs();
        java.nio.file.Files.write(new File(dir, "doc.pdf").toPath(), "moved".getBytes());
        java.nio.file.Files.write(new File(dir, "sub/doc.pdf").toPath(), "kept".getBytes());
        FolderInternalActivity activity = openFolder(dir);
        assertEquals(List.of("sub/", "doc.pdf"), listed(activity));
        new app.folder.listener.FolderItemListener2(activity).onMove(activity.fileAdapter.files.get(1)); // the more menu's Move row
        android.widget.ListView folders = (android.widget.ListView) ((android.view.ViewGroup) activity.moveDialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        folders.performItemClick(null, 1, 1); // the dialog lists the parent, then "sub"
        listed(activity);
        assertEquals("kept", new String(java.nio.file.Files.readAllBytes(new File(dir, "sub/doc.pdf").toPath())));
        assertTrue(new File(dir, "doc.pdf").exists());
    }
}
