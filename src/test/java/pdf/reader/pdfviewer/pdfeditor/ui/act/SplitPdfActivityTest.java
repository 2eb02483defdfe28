package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDAcroForm;
import com.tom_roush.pdfbox.pdmodel.interactive.form.PDTextField;

import app.pdffiles.FileItem;
import lib.editor.pdfeditor.ZjPDFCore;
import model.file.FileEntry;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

import static pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await;

@RunWith(RobolectricTestRunner.class)
public class SplitPdfActivityTest {

    /** As in MergePdfActivityTest: the result's record save on the scanner's pool ends inside this test. */
    @After
    public void drainScanner() throws InterruptedException {
        MergePdfActivityTest.drainScannerPool();
        app.cache.CacheManager.getFolderEntries().clear(); // the split's files live in CacheManager's list
    }

    /** In the dark theme the results page's continue button keeps dark text on the page's white. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+night")
    public void nightModeResultsContinueButtonStandsOutFromTheWhitePage() throws Exception {
        FileItem item = new FileItem();
        item.path = PDFPreviewActivityTest.makePdf("night.pdf", null, "one", "two").getAbsolutePath();
        PDFChooseActivity chooser = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        chooser.splitFile(item);
        SplitPdfActivity activity = Robolectric.buildActivity(SplitPdfActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView pages = activity.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 2);
        pages.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_continue).performClick();
        app.split2.SplitResultFragment results = (app.split2.SplitResultFragment)
                activity.getSupportFragmentManager().findFragmentByTag(SplitPdfActivity.RESULTS_TAG);
        await(() -> results.recyclerView.getChildCount() == 1);
        assertTrue(app.split2.HomeFragmentTest.contrastBehind(results.continueButton) >= 4.5);
    }

    @Test
    public void splittingOutTwoPagesListsATwoPageFile() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("three.pdf", null, "one", "two", "three");
        try (PDDocument doc = PDDocument.load(file)) { // page one links to page two
            PDAnnotationLink link = new PDAnnotationLink();
            link.setRectangle(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(50, 480, 100, 40));
            PDPageFitDestination to = new PDPageFitDestination();
            to.setPage(doc.getPage(1));
            link.setDestination(to);
            doc.getPage(0).getAnnotations().add(link);
            PDAnnotationLink named = new PDAnnotationLink(); // and by a name in the file's /Dests, as most made files' links do
            named.setRectangle(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(50, 420, 100, 40));
            named.setDestination(new PDNamedDestination("two"));
            doc.getPage(0).getAnnotations().add(named);
            PDPageFitDestination two = new PDPageFitDestination();
            two.setPage(doc.getPage(1));
            com.tom_roush.pdfbox.cos.COSDictionary dests = new com.tom_roush.pdfbox.cos.COSDictionary();
            dests.setItem("two", two);
            doc.getDocumentCatalog().getCOSObject().setItem(com.tom_roush.pdfbox.cos.COSName.DESTS, dests);
            PDAcroForm form = new PDAcroForm(doc); // and a form field with a box on page one and one on page three
            doc.getDocumentCatalog().setAcroForm(form);
            PDTextField field = new PDTextField(form);
            java.util.List<PDAnnotationWidget> boxes = new java.util.ArrayList<>();
            for (int i : new int[]{0, 2}) {
                PDAnnotationWidget box = new PDAnnotationWidget();
                box.setRectangle(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(50, 50, 200, 20));
                box.setPage(doc.getPage(i));
                doc.getPage(i).getAnnotations().add(box);
                boxes.add(box);
            }
            field.setWidgets(boxes);
            form.getFields().add(field);
            doc.save(file);
        }
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        PDFChooseActivity chooser = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        chooser.splitFile(item);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        SplitPdfActivity activity = Robolectric.buildActivity(SplitPdfActivity.class, intent).setup().get();
        RecyclerView pages = activity.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 3);
        pages.getChildAt(0).performClick();
        pages.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_continue).performClick();
        // The picked pages are one file of the split, listed in SplitResultFragment; its rename
        // button opens InfoDialog, whose name the split's file takes.
        app.split2.SplitResultFragment results0 = (app.split2.SplitResultFragment)
                activity.getSupportFragmentManager().findFragmentByTag(SplitPdfActivity.RESULTS_TAG);
        await(() -> results0.recyclerView.getChildCount() == 1);
        assertEquals("Split into 1 files", results0.continueButton.getText().toString());
        results0.recyclerView.getChildAt(0).findViewById(R.id.pdf_rename).performClick();
        app.dialog2.InfoDialog nameDialog = results0.getSelectionListener();
        assertTrue(nameDialog.isShowing());
        assertEquals("three_split", nameDialog.getBinding().editText.getText().toString());
        nameDialog.getBinding().editText.setText("first two");
        // OK is a DebouncedClickListener: a click within a second of the clock's start is dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        nameDialog.getBinding().actionPositive.performClick();
        assertEquals("first two", activity.entries.get(0).getName());
        results0.continueButton.performClick();
        await(() -> activity.splitDone);

        assertEquals(1, activity.resultFiles.size());
        assertEquals("first two.pdf", new File(activity.resultFiles.get(0).path).getName());
        assertEquals(activity.getString(R.string.recent), activity.getTitle().toString());
        assertTrue(app.cache.CacheManager.getRecentFiles().isEmpty());
        File out = new File(activity.resultFiles.get(0).path);
        assertEquals(new File(FileUtils.resolvePath(SplitPdfActivity.SPLIT_FOLDER)), out.getParentFile());
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), out.getPath());
        assertEquals(2, core.countPages());
        assertTrue(core.getPageText(1).contains("two"));
        try (PDDocument split = PDDocument.load(out)) { // the link goes to the split file's page two, not to the source's
            PDAnnotationLink link = (PDAnnotationLink) split.getPage(0).getAnnotations().get(0);
            assertEquals(1, split.getPages().indexOf(((PDPageFitDestination) link.getDestination()).getPage()));
            PDDestination named = ((PDAnnotationLink) split.getPage(0).getAnnotations().get(1)).getDestination(); // as a reader finds it
            PDPageDestination to = named instanceof PDNamedDestination
                    ? split.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) named) : (PDPageDestination) named;
            assertEquals(1, split.getPages().indexOf(to.getPage()));
            // page three, left out, is not in the file either (the field's box there names it)
            assertEquals(2, split.getDocument().getObjectsByType(com.tom_roush.pdfbox.cos.COSName.PAGE).size());
        }
        LinearLayout results = activity.findViewById(R.id.split_results);
        assertEquals(out.getName(), ((TextView) results.getChildAt(0)).getText().toString());
        results.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(out.getPath(), opened.getStringExtra(pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity.EXTRA_PATH));
        assertTrue(pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getInstance().openedPaths.contains(out.getPath()));
        // opened, so the recent page lists it (state 1)
        assertEquals(1, activity.resultFiles.get(0).state);
    }

    /** A second split from the screen takes only the pages picked after the first: the finished split's picks go, as
     * SplitPreviewFragment drops its picks when it shows again. */
    @Test
    public void aSecondSplitTakesOnlyThePagesPickedSinceTheFirst() throws Exception {
        SplitPdfActivity activity = open(PDFPreviewActivityTest.makePdf("again.pdf", null, "one", "two", "three"));
        RecyclerView pages = activity.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 3);
        pages.getChildAt(0).performClick();
        activity.startSplit();
        await(() -> activity.splitDone);
        pages.getChildAt(2).performClick();
        activity.addPickedPages();
        assertEquals(java.util.Collections.singletonList(2), activity.entries.get(0).getPages());
    }

    /** A split screen left by Back with a file listed kept it in CacheManager's shared list: the split screen under it (a
     * result opened, its viewer's More, Split) listed it beside its own pick when gone back to and wrote it from its own file. */
    @Test
    public void aSplitScreenLeftWithAListedFileLeavesNoneToTheScreenUnderIt() throws Exception {
        SplitPdfActivity under = open(PDFPreviewActivityTest.makePdf("under.pdf", null, "one", "two"));
        FileItem item = new FileItem();
        item.path = PDFPreviewActivityTest.makePdf("over.pdf", null, "three").getAbsolutePath();
        org.robolectric.android.controller.ActivityController<SplitPdfActivity> over = Robolectric.buildActivity(SplitPdfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplitPdfActivity.class).putExtra(SplitPdfActivity.EXTRA_FILE, item)).setup();
        RecyclerView overPages = over.get().findViewById(R.id.split_preview_recycler);
        await(() -> overPages.getChildCount() == 1);
        overPages.getChildAt(0).performClick();
        over.get().findViewById(R.id.tv_continue).performClick();
        over.get().onBackPressed();
        over.pause().stop().destroy();
        RecyclerView pages = under.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 2);
        pages.getChildAt(1).performClick();
        under.findViewById(R.id.tv_continue).performClick();
        assertEquals(1, under.entries.size());
        assertEquals("under_split", under.entries.get(0).getName());
    }

    /** A locked file picked for split: its password is asked (BaseDocumentActivity.startDecryptTask), then the split
     * screen opens on its unlocked copy (it got a copy without the password, so nothing opened). */
    @Test
    public void aLockedFilePickedForSplitAsksItsPasswordThenOpensUnlocked() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("locked-split.pdf", "pw", "one", "two");
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.isEncrypted = true; // as the scanner records it (a changed flag is saved, which throws with the records database missing)
        PDFChooseActivity chooser = Robolectric.buildActivity(PDFChooseActivity.class).setup().get();
        chooser.splitFile(item);
        await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(prompt).getView()).setText("pw");
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        SplitPdfActivity activity = Robolectric.buildActivity(SplitPdfActivity.class, intent).setup().get();
        RecyclerView pages = activity.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 2);
        assertTrue(!new ZjPDFCore(RuntimeEnvironment.getApplication(), activity.pdfFile.path).needsPassword());
    }

    /** InfoDialog refuses a name another file of the split has; the remove button drops a file. */
    @Test
    public void aTakenNameIsRefusedAndRemoveDropsTheFile() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("pair.pdf", null, "one", "two");
        SplitPdfActivity activity = open(file);
        RecyclerView pages = activity.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 2);
        pages.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_continue).performClick();
        activity.entries.add(new FileEntry(7, "other", file.getAbsolutePath(), java.util.Arrays.asList(1)));
        app.split2.SplitResultFragment results = (app.split2.SplitResultFragment)
                activity.getSupportFragmentManager().findFragmentByTag(SplitPdfActivity.RESULTS_TAG);
        results.onHiddenChanged(false);
        await(() -> results.recyclerView.getChildCount() == 2);
        results.recyclerView.getChildAt(0).findViewById(R.id.pdf_rename).performClick();
        app.dialog2.InfoDialog nameDialog = results.getSelectionListener();
        nameDialog.getBinding().editText.setText("other");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        nameDialog.getBinding().actionPositive.performClick();
        assertTrue(nameDialog.isShowing());
        assertEquals(android.view.View.VISIBLE, nameDialog.getBinding().wrongLl.getVisibility());
        assertEquals("pair_split", activity.entries.get(0).getName());

        nameDialog.dismiss();
        results.recyclerView.getChildAt(1).findViewById(R.id.pdf_remove).performClick();
        assertEquals(1, activity.entries.size());
        assertEquals("Split into 1 files", results.continueButton.getText().toString());
    }

    /** Each page cell shows its page, drawn as the page manager's are (the split screen's showed none). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachPageCellShowsItsPage() throws Exception {
        SplitPdfActivity activity = open(PDFPreviewActivityTest.makePdf("drawn.pdf", null, "one", "two"));
        RecyclerView pages = activity.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 2);
        app.cache.BitmapCache page = ((app.pagesetting.PageManagerAdapter) pages.getAdapter()).items.get(1);
        await(() -> page.getCurrentBitmap() != null && page.getCurrentBitmap().get() != null);
        assertTrue(page.getCurrentBitmap().get().getPixel(2, 2) == android.graphics.Color.WHITE && PDFPreviewActivityTest.hasDarkPixel(page.getCurrentBitmap().get()));
    }

    /** A split that ends while the screen is away (its state saved) shows its files on return: hiding the results page threw there. */
    @Test
    public void aSplitEndingWhileTheScreenIsAwayShowsItsFilesOnReturn() throws Exception {
        FileItem item = new FileItem();
        item.path = PDFPreviewActivityTest.makePdf("away.pdf", null, "one", "two").getAbsolutePath();
        org.robolectric.android.controller.ActivityController<SplitPdfActivity> controller = Robolectric.buildActivity(SplitPdfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplitPdfActivity.class).putExtra(SplitPdfActivity.EXTRA_FILE, item)).setup();
        SplitPdfActivity activity = controller.get();
        RecyclerView pages = activity.findViewById(R.id.split_preview_recycler);
        await(() -> pages.getChildCount() == 2);
        pages.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_continue).performClick();
        controller.pause().stop().saveInstanceState(new android.os.Bundle());
        activity.startSplit();
        await(() -> activity.pendingRefresh);
        controller.start().resume();
        await(() -> activity.splitDone);
        assertEquals(1, activity.resultFiles.size());
    }

    /** A source gone before the split: the engine writes nothing (0 pages, no throw), and SplitErrorTask's fail dialog
     * says so (the split showed an empty result list as a success). */
    @Test
    public void aSourceGoneBeforeTheSplitShowsTheFailDialog() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("vanishing.pdf", null, "one", "two");
        SplitPdfActivity activity = open(file);
        await(() -> activity.pdfCore != null);
        assertTrue(file.delete());
        activity.entries.add(new FileEntry(1, "part", file.getAbsolutePath(), java.util.Arrays.asList(0)));
        activity.startSplit();
        await(() -> activity.splitDone);
        assertEquals(1, activity.splitPdfManager.errorCount);
        assertEquals(0, activity.resultFiles.size());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.split_results)).getChildCount());
        assertTrue(activity.failDialog != null && activity.failDialog.isShowing());
    }

    /** The fail dialog's button is LaunchInvoker kind 2 again: it takes the user to the home screen. */
    @Test
    public void theFailDialogsButtonOpensTheHome() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("gone.pdf", null, "one", "two");
        SplitPdfActivity activity = open(file);
        await(() -> activity.pdfCore != null);
        assertTrue(file.delete());
        activity.entries.add(new FileEntry(1, "part", file.getAbsolutePath(), java.util.Arrays.asList(0)));
        activity.startSplit();
        await(() -> activity.failDialog != null && activity.failDialog.isShowing());
        activity.failDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(PdfReaderHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A split that throws (here out of memory while reading the picked pages) shows SplitErrorTask's fail dialog and ends. */
    @Test
    public void aSplitThatThrowsShowsTheFailDialog() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("heavy.pdf", null, "one", "two");
        SplitPdfActivity activity = open(file);
        await(() -> activity.pdfCore != null);
        activity.entries.add(new FileEntry(1, "part", file.getAbsolutePath(), new java.util.AbstractList<Integer>() {
            @Override public Integer get(int index) { throw new OutOfMemoryError(); }
            @Override public int size() { return 1; }
        }));
        activity.startSplit();
        await(() -> activity.splitDone);
        assertEquals(1, activity.splitPdfManager.errorCount);
        assertTrue(activity.failDialog.isShowing());
        assertEquals(activity.failDialog, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** A split screen left while its file still opened (a large file, Back at once) kept the file open: the engine came after the screen's close. */
    @Test
    public void aSplitScreenLeftWhileItsFileOpensLeavesItClosed() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("left-split.pdf", null, "one");
        java.util.concurrent.CountDownLatch opening = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.ThreadPoolExecutor workers = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().workerExecutor;
        for (int i = 0; i < workers.getCorePoolSize(); i++) { // every worker busy: the file's open waits
            workers.execute(() -> { try { opening.await(); } catch (InterruptedException ignored) { } });
        }
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        Robolectric.buildActivity(SplitPdfActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplitPdfActivity.class)
                .putExtra(SplitPdfActivity.EXTRA_FILE, item)).setup().pause().stop().destroy();
        opening.countDown();
        java.util.concurrent.CyclicBarrier free = new java.util.concurrent.CyclicBarrier(workers.getCorePoolSize() + 1);
        for (int i = 0; i < workers.getCorePoolSize(); i++) {
            workers.execute(() -> { try { free.await(); } catch (Exception ignored) { } });
        }
        free.await(20, java.util.concurrent.TimeUnit.SECONDS); // every worker free again: the file opened
        shadowOf(android.os.Looper.getMainLooper()).idle(); // and handed to the screen
        assertEquals(0, PDFPreviewActivityTest.openHandles(file));
    }

    /** The split screen opened on a file, as PDFChooseActivity.splitFile opens it. */
    private static SplitPdfActivity open(File file) {
        FileItem item = new FileItem();
        item.path = file.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplitPdfActivity.class)
                .putExtra(SplitPdfActivity.EXTRA_FILE, item);
        return Robolectric.buildActivity(SplitPdfActivity.class, intent).setup().get();
    }
}
