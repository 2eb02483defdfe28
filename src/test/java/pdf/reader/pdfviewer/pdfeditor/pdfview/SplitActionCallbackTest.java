package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.binding.PdfMoreMenuBinding;
import app.pdffiles.FileItem;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;

/** The viewer's more menu, split: app.pdf.preview.SplitActionCallback (and, for a locked file, DecryptTask and SplitDecryptCallback). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplitActionCallbackTest {

    @Test
    public void splitOpensTheSplitScreenOnTheFileOnShow() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("tosplit.pdf", null, "one", "two");
        FileItem item = tapSplit(PDFPreviewActivityTest.open(file).get());
        assertEquals(file.getAbsolutePath(), item.path);
    }

    @Test
    public void aLockedFileIsSplitFromAnUnlockedCopy() throws Exception {
        File made = PDFPreviewActivityTest.makePdf("splitlocked.pdf", "secret", "one", "two");
        // Outside the cache, where the unlocked copy goes.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), made.getName());
        assertTrue(made.renameTo(file));
        FileItem item = tapSplit(PDFPreviewActivityTest.openLocked(file, "secret"));
        assertNotEquals(file.getAbsolutePath(), item.path);
        ZjPDFCore copy = new ZjPDFCore(RuntimeEnvironment.getApplication(), item.path);
        assertFalse(copy.needsPassword());
        assertEquals(2, copy.countPages());
        copy.onDestroy();
    }

    /** Taps the more menu's split item, waits for the decrypt task on the worker pool if one runs, and returns the file the split screen gets. */
    private static FileItem tapSplit(PDFPreviewActivity activity) throws Exception {
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        ShadowLooper.idleMainLooper();
        PDFPreviewMenusTest.passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuSplit.performClick();
        // the worker's check, waited for by its outcome (the pool can count a task just handed over as neither queued nor active)
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplitPdfActivity.class.getName(), next.getComponent().getClassName());
        return (FileItem) next.getSerializableExtra(SplitPdfActivity.EXTRA_FILE);
    }
}
