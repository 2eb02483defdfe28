package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import lib.editor.pdfeditor.ZjPDFCore;

/** The file read again (after a save or a rename) takes the old core's place: PreviewRefreshTask kind 2 hands the search the new core. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewReloadTest {

    @Test
    public void aReloadedFileHandsTheSearchTheNewCore() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("reload.pdf", null, "again");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        activity.getDocumentView(); // the search is made
        ZjPDFCore old = activity.pdfCore;
        reload(activity);
        assertNotSame(old, activity.pdfCore);
        assertSame(activity.pdfCore, activity.searchTask.core);
    }

    /** A rename from the more menu reads the file again through the viewer's open step (callbacks2.BackgroundTask kind 3, on its worker): the record is marked opened and the pages show the new core. */
    @Test
    public void aRenameReadsTheFileAgainThroughTheOpenStep() throws Exception {
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("reopen.pdf", null, "open")).get();
        ZjPDFCore old = activity.pdfCore;
        long before = System.currentTimeMillis();
        PDFPreviewMenusTest.renameFromMoreMenu(activity, "reopened");
        assertEquals(1, activity.getFileRecord().openFlag);
        assertTrue(activity.getFileRecord().lastOpenTime >= before);
        assertNotSame(old, activity.readerView.core);
        assertSame(activity.pdfCore, activity.readerView.core);
    }

    /** A file that no longer opens (here overwritten with text) is not shown: the viewer keeps its document and says the file can't be opened. */
    @Test
    public void aFileThatNoLongerOpensKeepsTheDocumentAndSaysSo() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("broken.pdf", null, "broken");
        PDFPreviewActivity activity = PDFPreviewActivityTest.open(file).get();
        ZjPDFCore old = activity.pdfCore;
        java.nio.file.Files.write(file.toPath(), "not a pdf".getBytes());
        reload(activity);
        ShadowLooper.idleMainLooper();
        assertSame(old, activity.pdfCore);
        assertEquals(activity.getString(pdf.reader.pdfviewer.pdfeditor.R.string.basepdf_file_damaged), ShadowToast.getTextOfLatestToast());
    }

    private static void reload(PDFPreviewActivity activity) throws Exception {
        activity.reloadDocument();
        awaitReload();
    }

    /** The open step on the viewer's worker, the record save it hands the scanner's worker and the repository's, a worker's crash report and what they post to the main thread: all end here, not in a later test (the crash handler posts its step there). */
    public static void awaitReload() throws Exception {
        PDFPreviewActivity.EXECUTOR.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        app.filewatch.FileScanner.getInstance().backgroundExecutor.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        app.pdffiles.AppExecutors.getInstance().executor.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivityTest.drainScannerPool();
    }
}
