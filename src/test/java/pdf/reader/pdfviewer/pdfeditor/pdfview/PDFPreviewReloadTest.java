package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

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

    private static void reload(PDFPreviewActivity activity) throws Exception {
        activity.reloadDocument();
        PDFPreviewActivity.EXECUTOR.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        // the step's record save (the scanner's worker) posts its change: it ends here, not in a later test
        app.filewatch.FileScanner.getInstance().backgroundExecutor.submit(() -> { }).get(20, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }
}
