package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import android.os.Environment;
import android.view.MotionEvent;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.binding.PdfMoreMenuBinding;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MyFeedbackActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivityPrintTest;

/** The viewer's own menus: the more menu (its feedback item) and the action bar's edit entry. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewMenusTest {

    @Test
    public void moreMenuFeedbackOpensTheFeedbackScreen() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("menu.pdf", null, "menu");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.moreMenuDialog.isShowing());
        PdfMoreMenuBinding binding = (PdfMoreMenuBinding) activity.moreMenuDialog.getBinding();
        assertEquals(View.VISIBLE, binding.showPdfMenuSplit.getVisibility());

        passClickGate();
        binding.showPdfMenuFeedback.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!activity.moreMenuDialog.isShowing());
    }

    /** The more menu's title shows the file's name beside its icon and the path under the name: all three lay at one corner. */
    @Test
    public void moreMenuTitleShowsTheNameBesideTheIconAndThePathUnderIt() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("title.pdf", null, "t")).get();
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        ShadowLooper.idleMainLooper();
        PdfMoreMenuBinding binding = (PdfMoreMenuBinding) activity.moreMenuDialog.getBinding();
        assertTrue(binding.diaMainMoreName.getLeft() >= binding.itemIcon.getRight());
        assertTrue(binding.tvPath.getTop() >= binding.diaMainMoreName.getBottom());
        assertTrue(binding.tvPath.getRight() <= binding.rlTitleWrapper.getWidth());
    }

    /** The more menu's Rename, name typed and confirmed; the file read again on the viewer's worker. */
    static void renameFromMoreMenu(PDFPreviewActivity activity, String name) throws Exception {
        passClickGate();
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuRename.performClick();
        ShadowLooper.idleMainLooper();
        activity.renameDialog.getBinding().etName.setText(name);
        activity.renameDialog.getBinding().tvOk.performClick();
        PDFPreviewReloadTest.awaitReload();
    }

    @Test
    public void moreMenuRenameRenamesTheFileOnShowKeepingItsExtension() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("old.pdf", null, "rename");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        renameFromMoreMenu(activity, "new");
        File renamed = new File(file.getParent(), "new.pdf");
        assertTrue(renamed.exists() && !file.exists());
        assertEquals(renamed.getPath(), activity.pdfCore.path);
        assertEquals(1, activity.pdfCore.countPages());
        // the page on show reads the renamed file's core: a highlight drag marks it
        activity.readerView.toggleHighlight();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
                activity.readerView.getWidth() - 1, activity.readerView.getHeight() - 1, 0));
        assertTrue(activity.pdfCore.hasChanges());
    }

    /** The rename prompt offers the name without its extension, which the rename adds back: OK as offered keeps the name. */
    @Test
    public void moreMenuRenamePromptOffersTheNameWithoutItsExtension() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("kept.pdf", null, "rename");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        passClickGate();
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuRename.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("kept", activity.renameDialog.getBinding().etName.getText().toString());
    }

    /** A viewer made again after a rename (a theme switch) opens the file under its new name: it read the old one, gone, and closed. */
    @Test
    public void aViewerMadeAgainAfterARenameShowsTheRenamedFile() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("before.pdf", null, "rename");
        org.robolectric.android.controller.ActivityController<PDFPreviewActivity> screen = PDFPreviewActivityTest.open(file);
        renameFromMoreMenu(screen.get(), "after");
        screen.recreate();

        assertFalse(screen.get().isFinishing());
        assertEquals(new File(file.getParent(), "after.pdf").getPath(), screen.get().pdfCore.path);
    }

    /** A rename to a name another file holds keeps the file and says it could not be renamed (as the home list's rename does). */
    @Test
    public void moreMenuRenameToATakenNameSaysItFailed() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("first.pdf", null, "first");
        File taken = PDFPreviewActivityTest.makePdf("second.pdf", null, "second");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        org.robolectric.shadows.ShadowToast.reset();
        renameFromMoreMenu(activity, "second");
        assertTrue(file.exists() && taken.exists());
        assertEquals(activity.getString(R.string.rename_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A rename from the more menu reaches the home list, which shows the scanner's record of the file: its row shows the new name. */
    @Test
    public void moreMenuRenameReachesTheHomeList() throws Exception {
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), context.getPackageName());
        shadowOf((android.app.AppOpsManager) context.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity home = org.robolectric.Robolectric.buildActivity(
                pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.class).setup().get();
        for (int i = 0; i < 1000 && (!app.filewatch.FileScanner.initialized.get() || app.filewatch.FileScanner.getInstance().running.get()); i++) {
            Thread.sleep(20); // the home's first scan
            ShadowLooper.idleMainLooper();
        }
        File file = new File(Environment.getExternalStorageDirectory(), "listed.pdf");
        file.getParentFile().mkdirs();
        Files.move(PDFPreviewActivityTest.makePdf("listed.pdf", null, "listed").toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        File renamed = new File(file.getParent(), "kept.pdf");
        app.pdffiles.FileItem record = new app.pdffiles.FileItem();
        record.path = file.getAbsolutePath();
        record.name = file.getName();
        app.filewatch.FileScanner.getInstance().addFiles(context, new java.util.ArrayList<>(Arrays.asList(record)));
        app.filewatch.FileScanner.getInstance().notifyChanged();
        ShadowLooper.idleMainLooper();
        app.split2.HomeFragment list = (app.split2.HomeFragment) home.pagerAdapter.pages.get(0);
        try {
            assertEquals("listed.pdf", nameShown(list, record));
            PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
            renameFromMoreMenu(activity, "kept");
            assertEquals("kept.pdf", nameShown(list, record));
        } finally {
            app.filewatch.FileScanner.getInstance().removePath(file.getAbsolutePath());
            app.filewatch.FileScanner.getInstance().removePath(renamed.getAbsolutePath());
            pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool(); // the home's scan may still be on the pool
        }
    }

    /** The name the home list's row of record shows, laid out again. */
    private static String nameShown(app.split2.HomeFragment page, app.pdffiles.FileItem record) {
        androidx.recyclerview.widget.RecyclerView list = page.recyclerView;
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.layOut(list);
        int at = page.adapter.files.indexOf(record);
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.item_name)).getText().toString();
    }

    /** More > Share (PreviewResultCallback through the screen's check): the bars go and a chooser sends the file; in edit mode it does nothing. */
    @Test
    public void moreMenuShareSendsTheFileOutsideEditMode() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("share.pdf", null, "share");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.setEditMode(true);
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuShare.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.setEditMode(false);
        activity.showControls();
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuShare.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.controlsHidden);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getFileUri(activity, file), send.getParcelableExtra(""));
    }

    /** More > Print hands the file on show to the print service (the screen's own print manager threw "Can print only from an activity"). */
    @Test
    public void moreMenuPrintHandsTheFileToThePrintService() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("print.pdf", null, "print");
        PDFPreviewActivity activity = PDFChooseActivityPrintTest.withPrintService(() -> PDFPreviewActivityTest.open(file).get());
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuPrint.performClick();
        assertEquals("print.pdf", PDFChooseActivityPrintTest.printCall[0]);
        assertEquals(file.getAbsolutePath(), PDFChooseActivityPrintTest.printedAdapter().filePath);
    }

    /** The action bar's Share (DocumentActionClickListener, then the screen's check): a chooser sends the file. */
    @Test
    public void actionBarShareSendsTheFile() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("bar.pdf", null, "bar");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        // past the button's one-second tap guard
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        activity.findViewById(R.id.pdf_viewer_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pdf.reader.pdfviewer.pdfeditor.utils.FileUtils.getFileUri(activity, file), send.getParcelableExtra(""));
    }

    @Test
    public void tapOnThePagesSlidesTheBarsAwayAndASecondBringsThemBack() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("tap.pdf", null, "tap");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        tap(activity);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, activity.bottomBar.getVisibility());
        assertEquals(View.GONE, activity.topBar.getVisibility());
        assertTrue(activity.isFullScreen);
        tap(activity);
        assertEquals(View.VISIBLE, activity.topBar.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        assertEquals(0f, activity.bottomBar.getTranslationY(), 0f);
        assertTrue(!activity.isFullScreen);
    }

    /** A second tap while the bars still slide away (a double tap) brings them back, and they stay. */
    @Test
    public void aSecondTapWhileTheBarsSlideAwayKeepsThemBack() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("tap2.pdf", null, "tap")).get();
        // frames move with the clock only, so the slide is still running at the second tap
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            tap(activity);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            tap(activity);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        assertEquals(0f, activity.topBar.getTranslationY(), 0f);
    }

    private static void tap(PDFPreviewActivity activity) {
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void editEntryOfTheActionBarOpensEditModeAndItsCloseButtonLeavesIt() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("edit.pdf", null, "edit");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.findViewById(R.id.pdf_viewer_edit).performClick();
        assertTrue(activity.editMode);
        assertTrue(activity.isFullScreen);
        assertEquals(View.GONE, activity.topBar.getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        assertTrue(activity.readerView.textEditor == activity.editorView);

        // Edit mode's close button leaves it, the bars back.
        activity.findViewById(R.id.pdf_viewer_edit_close).performClick();
        assertTrue(!activity.editMode && !activity.isFullScreen);
        assertEquals(View.VISIBLE, activity.topBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pdf_viewer_edit_close).getVisibility());
    }

    /** Edit entered while a save runs: the save's end takes the viewer back to viewing (SavePdfTask), the bars with it. */
    @Test
    public void editModeEnteredWhileASaveRunsIsLeftWithTheBarsBackWhenTheSaveEnds() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("save-edit.pdf", null, "hello world")).get();
        activity.readerView.toggleHighlight();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
                activity.readerView.getWidth() - 1, activity.readerView.getHeight() - 1, 0));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        activity.findViewById(R.id.pdf_viewer_save).performClick();
        activity.findViewById(R.id.pdf_viewer_edit).performClick(); // the save's result comes back on this thread, later
        long end = System.currentTimeMillis() + 10000;
        while (activity.lastSaveResult < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, activity.lastSaveResult);
        assertTrue(!activity.editMode && !activity.isFullScreen);
        assertEquals(View.VISIBLE, activity.topBar.getVisibility());
    }

    /** A viewer left while its save still waited on the save thread (a long save before it): the file the save opened again stayed open. */
    @Test
    public void aViewerLeftWhileItsSaveRunsLeavesTheFileClosed() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("save-left.pdf", null, "hello world");
        org.robolectric.android.controller.ActivityController<PDFPreviewActivity> controller = PDFPreviewActivityTest.open(file);
        PDFPreviewActivity activity = controller.get();
        activity.readerView.toggleHighlight();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
                activity.readerView.getWidth() - 1, activity.readerView.getHeight() - 1, 0));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor.execute(() -> { try { busy.await(); } catch (InterruptedException ignored) { } });
        activity.findViewById(R.id.pdf_viewer_save).performClick();
        controller.pause().stop().destroy();
        busy.countDown();
        java.util.concurrent.ThreadPoolExecutor worker = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor;
        while (worker.getActiveCount() > 0 || !worker.getQueue().isEmpty()) {
            Thread.sleep(5); // the save runs on the worker pool (SavePdfJob)
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, PDFPreviewActivityTest.openHandles(file));
    }

    @Test
    public void saveOfTheActionBarRefusesWithoutStorageAndWritesTheHighlightWithIt() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("save.pdf", null, "hello world");
        byte[] before = Files.readAllBytes(file.toPath());
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.searchInput.setText("hello");
        assertEquals(0, nextHitPage(activity));
        activity.readerView.toggleHighlight();
        int w = activity.readerView.getWidth();
        int h = activity.readerView.getHeight();
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, w - 1, h - 1, 0));
        // No free storage (the shadow's default): the save is refused and the file stays as it was.
        assertEquals(0, saveAndWait(activity));
        assertTrue(Arrays.equals(before, Files.readAllBytes(file.toPath())));

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        assertEquals(1, saveAndWait(activity));
        try (PDDocument saved = PDDocument.load(file)) {
            assertEquals("Highlight", saved.getPage(0).getAnnotations().get(0).getSubtype());
        }
        // the saved file is open again under a new core, and the search bar searches that one
        activity.searchInput.setText("");
        activity.searchInput.setText("hello");
        assertEquals(0, nextHitPage(activity));
    }

    /** A save that runs out of memory with storage to spare: SavePdfTask's fail dialog (DocSaveTask's outOfMemory case) tells of memory. */
    @Test
    public void aSaveOutOfMemoryIsNotBlamedOnStorage() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("heavy-save.pdf", null, "hello world");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.pdfCore = new lib.editor.pdfeditor.ZjPDFCore(activity, file.getPath()) {
            @Override public boolean hasChanges() { return true; }
            @Override public synchronized boolean save() { throw new OutOfMemoryError(); }
        };
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        activity.findViewById(R.id.pdf_viewer_save).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.failDialog == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        android.widget.TextView message = activity.failDialog.findViewById(R.id.tv_content);
        assertTrue(message.getText().toString().contains("memory"));
    }

    /** The more menu and the save work on the file's record in the scanner's list (the home list's row): its favourite shows and is taken off there, the saved size goes there. */
    @Test
    public void moreMenuFavouriteAndSaveReachTheFilesRecord() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("record.pdf", null, "hello world");
        app.pdffiles.FileItem record = new app.pdffiles.FileItem();
        record.path = file.getAbsolutePath();
        record.name = file.getName();
        record.size = file.length();
        record.favorite = 1;
        app.filewatch.FileScanner.getInstance().localFiles.add(record);
        try {
            PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
            long before = record.size;
            activity.readerView.toggleHighlight();
            activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            activity.readerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
                    activity.readerView.getWidth() - 1, activity.readerView.getHeight() - 1, 0));
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
            assertEquals(1, saveAndWait(activity));
            assertTrue(file.length() != before);
            assertEquals(file.length(), record.size);

            // last: the record's save after the favourite throws on the scanner's pool (README, "Limits")
            activity.findViewById(R.id.pdf_viewer_more).performClick();
            assertTrue(activity.moreMenuDialog.isFavorite);
            passClickGate();
            ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuFavorite.performClick();
            assertEquals(0, record.favorite);
        } finally {
            pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
            app.filewatch.FileScanner.getInstance().removePath(file.getAbsolutePath());
        }
    }

    /** On Robolectric's 320dp screen the search field takes a word typed key by key (beside the four action buttons it was 0 px wide), and Next finds it. */
    @Test
    public void theSearchFieldTakesAWordTypedOnA320dpScreen() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("room.pdf", null, "x", "room")).visible().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.searchInput.getWidth() > activity.getResources().getDisplayMetrics().widthPixels / 2);
        activity.searchInput.requestFocus();
        for (char c : "room".toCharArray()) {
            int key = KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c));
            activity.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            activity.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("room", activity.searchInput.getText().toString());
        assertEquals(1, nextHitPage(activity));
    }

    /** A tap on the page number opens the go-to-page dialog; its OK shows the page typed (PageEventListener). */
    @Test
    public void thePageNumbersDialogGoesToThePageTyped() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("goto.pdf", null, "a", "b", "c")).get();
        activity.pageIndicator.performClick();
        app.binding.GoToPageBinding dialog = (app.binding.GoToPageBinding) ((app.dialog2.PageEventHelper) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getBinding();
        dialog.editText.setText("3");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // its OK takes one tap a second (DebouncedClickListener)
        dialog.positiveTv.performClick();
        assertEquals(2, activity.readerView.getDisplayedViewIndex());
    }

    @Test
    public void searchBarNextGoesFromPageToPageHoldingTheWordAndEmptyTextDropsTheHits() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("bar.pdf", null, "apple tree", "pear tree", "an Apple pie");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        assertTrue(!activity.searchNextButton.isEnabled());
        activity.searchInput.setText("apple");
        assertTrue(activity.searchNextButton.isEnabled());
        assertEquals(0, nextHitPage(activity));
        assertEquals(2, nextHitPage(activity));
        // another file opened next searches its own pages from the first
        PDFPreviewActivity other = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("other.pdf", null, "apple")).get();
        other.searchInput.setText("apple");
        assertEquals(0, nextHitPage(other));

        activity.searchInput.setText("");
        assertTrue(!activity.searchNextButton.isEnabled());
        assertEquals(null, lib.editor.pdfeditor.SearchResult.last);
    }

    /** After a page turned to by hand, next goes on from the page on show, not back from the last hit's page. */
    @Test
    public void searchBarNextGoesOnFromAPageTurnedTo() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("turned.pdf", null, "apple", "x", "apple", "y", "apple")).get();
        activity.searchInput.setText("apple");
        assertEquals(0, nextHitPage(activity));
        activity.readerView.setDisplayedViewIndex(3);
        assertEquals(4, nextHitPage(activity));
    }

    /**
     * Next steps through a page's hits before the next page: the hit it is on is drawn apart from the others (orange, not blue);
     * previous goes back through them before the page before: from the second hit on a page to its first.
     */
    @Test
    public void searchBarNextMarksEachHitOfAPageInTurn() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("hits.pdf", null, "apple and apple")).get();
        activity.searchInput.setText("apple");
        assertEquals(0, nextHitPage(activity));
        assertTrue(drawnAsTheCurrentHit(activity, 0) && !drawnAsTheCurrentHit(activity, 1));
        activity.findViewById(R.id.pdf_viewer_search_next).performClick();
        assertTrue(!drawnAsTheCurrentHit(activity, 0) && drawnAsTheCurrentHit(activity, 1));
        activity.searchPrevButton.performClick();
        assertTrue(drawnAsTheCurrentHit(activity, 0) && !drawnAsTheCurrentHit(activity, 1));
    }

    /** Previous for a new word, after next stepped to an earlier word's second hit, marks the new word's last hit on the page it finds. */
    @Test
    public void searchBarPreviousForANewWordMarksItsLastHit() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("prev.pdf", null, "pear pear pear", "apple and apple")).get();
        activity.searchInput.setText("apple");
        assertEquals(1, nextHitPage(activity));
        activity.findViewById(R.id.pdf_viewer_search_next).performClick();
        activity.searchInput.setText("pear");
        activity.searchResultPage = -1;
        activity.searchPrevButton.performClick();
        for (long end = System.currentTimeMillis() + 10000; activity.searchResultPage == -1 && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(drawnAsTheCurrentHit(activity, 2));
    }

    /** A viewer opened over another (a merge's result from its more menu) and left: the one under shows its own hits again, not the other file's. */
    @Test
    public void aViewerBackFromAnotherOpenedOverItShowsItsOwnHits() throws Exception {
        org.robolectric.android.controller.ActivityController<PDFPreviewActivity> under = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("under.pdf", null, "apple"));
        under.get().searchInput.setText("apple");
        assertEquals(0, nextHitPage(under.get()));
        under.pause().stop();
        org.robolectric.android.controller.ActivityController<PDFPreviewActivity> over = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("over.pdf", null, "a pear"));
        over.get().searchInput.setText("pear");
        assertEquals(0, nextHitPage(over.get()));
        over.pause().stop().destroy();
        under.restart().start().resume();
        assertEquals("apple", lib.editor.pdfeditor.SearchResult.last.text);
        assertTrue(drawnAsTheCurrentHit(under.get(), 0));
    }

    /** Whether the page on show is orange just inside the top left corner of the last search's hit i (above its first letter). */
    static boolean drawnAsTheCurrentHit(PDFPreviewActivity activity, int i) {
        lib.editor.pdfeditor.PDFPageView page = (lib.editor.pdfeditor.PDFPageView) activity.readerView.getDisplayedView();
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        page.draw(new android.graphics.Canvas(shown));
        android.graphics.RectF hit = lib.editor.pdfeditor.SearchResult.last.boxes[i];
        android.graphics.PointF at = page.getEditorOffset();
        int pixel = shown.getPixel((int) (at.x + (hit.left + 1) * page.getEditorScale()), (int) (at.y + (hit.top + 1) * page.getEditorScale()));
        return android.graphics.Color.red(pixel) > android.graphics.Color.blue(pixel);
    }

    /** Taps the search bar's next and waits for the hit's page. */
    static int nextHitPage(PDFPreviewActivity activity) throws Exception {
        activity.searchResultPage = -1;
        activity.findViewById(R.id.pdf_viewer_search_next).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.searchResultPage == -1 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(activity.searchResultPage, activity.readerView.getDisplayedViewIndex());
        return activity.searchResultPage;
    }

    /**
     * The menus take one tap a second (FeatureGate, on the uptime clock). Robolectric starts each
     * test's clock at the same time while the gate keeps the last test's tap: it is set back.
     */
    public static void passClickGate() throws Exception {
        java.lang.reflect.Field last = app.gate.FeatureGate.class.getDeclaredField("lastPassTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Taps the action bar's save and waits for the save's result (DocSaveTask, then SavePdfTask). */
    static int saveAndWait(PDFPreviewActivity activity) throws Exception {
        activity.lastSaveResult = -1;
        activity.findViewById(R.id.pdf_viewer_save).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (activity.lastSaveResult < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity.lastSaveResult;
    }
}
