package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.ArrayList;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.merge.MergeItem;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

import static pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await;

@RunWith(RobolectricTestRunner.class)
public class MergePdfActivityTest {

    static MergeItem item(File file) {
        FileItem f = new FileItem();
        f.name = file.getName();
        f.path = file.getAbsolutePath();
        return new MergeItem(f, true, f.name, file.length());
    }

    /** The result's record is saved on the scanner's pool; with the records database missing it throws there, and
     * the crash handler posts its step to the main looper: let both end inside this test. */
    @After
    public void drainScanner() throws InterruptedException {
        drainScannerPool();
    }

    public static void drainScannerPool() throws InterruptedException {
        ThreadPoolExecutor pool = FileScanner.getInstance().backgroundExecutor;
        for (int i = 0; i < 1000 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) Thread.sleep(20);
        // The dying worker hands its exception to the crash handler (one layer for each Application this JVM made)
        // after the pool counts it idle.
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            Thread.sleep(20);
            boolean dispatching = false;
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    dispatching |= frame.getMethodName().equals("dispatchUncaughtException");
                }
            }
            quiet = dispatching ? 0 : quiet + 1;
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void mergingATwoAndAThreePagePdfWritesFivePages() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "merge");
        dir.mkdirs();
        File a = PDFPreviewActivityTest.makePdf("merge/a.pdf", null, "a1", "a2");
        PDFPreviewActivityTest.makePdf("merge/b.pdf", null, "b1", "b2", "b3");
        MergePdfChooserActivity chooser = openChooser(a, 2);
        LinearLayout list = chooser.findViewById(R.id.merge_chooser_list);
        ((CheckBox) list.getChildAt(1)).setChecked(true);
        chooser.findViewById(R.id.merge_chooser_next).performClick();

        Intent next = shadowOf(chooser).getNextStartedActivity();
        MergePdfActivity merge = Robolectric.buildActivity(MergePdfActivity.class, next).setup().get();
        mergeFromTheButton(merge);
        await(() -> merge.resultFile != null);
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), merge.resultFile.path);
        assertEquals(5, core.countPages());
        assertTrue(core.getPageText(0).contains("a1"));
        assertTrue(core.getPageText(4).contains("b3"));
        merge.findViewById(R.id.merge_result).performClick();
        assertEquals(merge.resultFile.path, shadowOf(merge).getNextStartedActivity()
                .getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH));
        // opened, so the recent page lists it (state 1; MergeActionHandler set status, which it does not read)
        assertEquals(1, merge.resultFile.state);
        // announced to the media store, as the code's MergeTask ends (it was not)
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(merge.resultFile.path));
    }

    /** The folder's other PDFs are offered by name whatever their case, as the app's other name orders go. */
    @Test
    public void theFoldersOtherPdfsAreOfferedByNameWhateverTheirCase() throws Exception {
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "case").mkdirs();
        File picked = PDFPreviewActivityTest.makePdf("case/c.pdf", null, "c");
        PDFPreviewActivityTest.makePdf("case/Banana.pdf", null, "b");
        PDFPreviewActivityTest.makePdf("case/apple.pdf", null, "a");
        LinearLayout list = openChooser(picked, 3).findViewById(R.id.merge_chooser_list);
        assertEquals("apple.pdf", ((CheckBox) list.getChildAt(1)).getText().toString());
        assertEquals("Banana.pdf", ((CheckBox) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void aMissingSourceFailsTheMergeAndWritesNothing() throws Exception {
        File a = PDFPreviewActivityTest.makePdf("c.pdf", null, "c1");
        File gone = new File(a.getParent(), "gone.pdf");
        ArrayList<MergeItem> items = new ArrayList<>();
        items.add(item(a));
        items.add(item(gone));
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        MergePdfActivity.start(home, items, "home", a.getParent() + "/merged");
        MergePdfActivity merge = Robolectric.buildActivity(MergePdfActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        merge.startMerge();
        await(() -> merge.mergePdfManager == null);
        assertNull(merge.resultFile);
        File[] written = new File(a.getParent(), "merged").listFiles();
        assertFalse(written != null && written.length > 0 && written[0].length() > 0);
    }

    /** A merge whose screen is left before it ends keeps no file, as the code's MergeTask drops it. */
    @Test
    public void aMergeLeftBeforeItEndsLeavesNoFile() throws Exception {
        org.robolectric.android.controller.ActivityController<MergePdfActivity> screen = openOnThreeFiles("left");
        ThreadPoolExecutor pool = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor;
        java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
        for (int i = 0; i < pool.getCorePoolSize(); i++) pool.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        screen.get().startMerge();
        screen.pause().stop().destroy();
        hold.countDown();
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        String[] written = new File(RuntimeEnvironment.getApplication().getCacheDir(), "left/out").list();
        assertTrue(written == null || written.length == 0);
    }

    /** The chooser on the picked file, as the home screen starts it, once its list shows the given number of rows. */
    static MergePdfChooserActivity openChooser(File picked, int rows) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        MergePdfChooserActivity.start(home, item(picked), "home");
        MergePdfChooserActivity chooser = Robolectric.buildActivity(MergePdfChooserActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        LinearLayout list = chooser.findViewById(R.id.merge_chooser_list);
        await(() -> list.getChildCount() == rows);
        return chooser;
    }

    /** The merge screen on a.pdf (a1), b.pdf (b1, b2) and c.pdf (c1) in the cache's folder dir, started as the chooser starts it. */
    static org.robolectric.android.controller.ActivityController<MergePdfActivity> openOnThreeFiles(String dir) throws Exception {
        new File(RuntimeEnvironment.getApplication().getCacheDir(), dir).mkdirs();
        ArrayList<MergeItem> items = new ArrayList<>();
        items.add(item(PDFPreviewActivityTest.makePdf(dir + "/a.pdf", null, "a1")));
        items.add(item(PDFPreviewActivityTest.makePdf(dir + "/b.pdf", null, "b1", "b2")));
        items.add(item(PDFPreviewActivityTest.makePdf(dir + "/c.pdf", null, "c1")));
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        MergePdfActivity.start(home, items, "home", items.get(0).getFile().getParentPath() + "/out");
        return Robolectric.buildActivity(MergePdfActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Merge: with room on the storage, the output-name dialog opens; its OK starts the merge under the name typed. */
    static void mergeFromTheButton(MergePdfActivity merge) {
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        merge.findViewById(R.id.merge_start).performClick();
        app.dialog2.InfoDialog name = (app.dialog2.InfoDialog) merge.getInfoDialog().getValue();
        assertTrue(name.isShowing());
        name.getBinding().editText.setText("merged");
        // OK is a DebouncedClickListener: a click within a second of the clock's start is dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        name.getBinding().actionPositive.performClick();
    }

    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The list is the code's MergeAdapter: a row's remove button takes its file out, a drag moves a row up, and
     * the merge follows the list as it stands. */
    @Test
    public void removingAndDraggingRowsSetsWhatIsMergedAndInWhichOrder() throws Exception {
        MergePdfActivity merge = openOnThreeFiles("order").get();
        RecyclerView list = merge.findViewById(R.id.merge_file_list);
        layOut(list);
        assertEquals(3, list.getChildCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_pdf_remove).performClick();
        layOut(list);
        merge.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        assertEquals("c.pdf", merge.mergeAdapter.getData().get(0).getFile().name);

        merge.startMerge();
        await(() -> merge.resultFile != null);
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), merge.resultFile.path);
        assertEquals(2, core.countPages());
        assertTrue(core.getPageText(0).contains("c1"));
        assertTrue(core.getPageText(1).contains("a1"));
    }

    /** A screen made again (a theme switch recreates it) keeps the list as edited: its onCreate
     * put the files handed in back into MergeAdapter's list, so a removed file was merged again. */
    @Test
    public void aRemovedRowStaysOutWhenTheScreenIsMadeAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<MergePdfActivity> screen = openOnThreeFiles("again");
        RecyclerView list = screen.get().findViewById(R.id.merge_file_list);
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_pdf_remove).performClick();
        screen.recreate();

        MergePdfActivity merge = screen.get();
        mergeFromTheButton(merge);
        await(() -> merge.resultFile != null);
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), merge.resultFile.path);
        assertEquals(2, core.countPages());
        assertTrue(core.getPageText(1).contains("c1"));
    }
}
