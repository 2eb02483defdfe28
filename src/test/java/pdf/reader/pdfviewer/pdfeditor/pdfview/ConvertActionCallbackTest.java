/*
 * Tests that the viewer's more-menu items for long image and PDF-to-images start the image
 * converter with the file's path, the long-image flag and the password. For a locked file, the
 * tests check that the converter still gets the original path and the password. They also check
 * that no unlocked copy is left in the cache and that the file on disk stays locked. Each test
 * opens the viewer with PDFPreviewActivityTest's helpers, then calls tap, which drives the menu
 * and returns the started intent.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.binding.PdfMoreMenuBinding;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;

/** The viewer's more menu, long image and PDF to images: app.pdf.preview.ConvertActionCallback (and, for a locked file, DecryptTask and ConvertDecryptCallback). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConvertActionCallbackTest {

    /**
     * An unlocked file still gets a password extra, and it is the empty string rather than null.
     */
    @Test
    public void longImageOpensTheConverterOnTheFileWithoutPassword() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("long.pdf", null, "one", "two");
        Intent next = tapLongImage(PDFPreviewActivityTest.open(file).get());
        assertEquals(Pdf2ImagePicPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), next.getStringExtra(Pdf2ImagePicPreviewActivity.EXTRA_PATH));
        assertTrue(next.getBooleanExtra(Pdf2ImagePicPreviewActivity.EXTRA_LONG_PIC, false));
        assertEquals("", next.getStringExtra(Pdf2ImagePicPreviewActivity.EXTRA_PASSWORD));
    }

    @Test
    public void lockedFileIsUnlockedFirstAndTheConverterGetsItsPassword() throws Exception {
        File made = PDFPreviewActivityTest.makePdf("longlocked.pdf", "secret", "hidden");
        File file = new File(made.getParentFile().getParentFile(), made.getName()); // out of the cache, where DecryptTask writes the unlocked copy
        // renameTo reports failure by returning false, so the assertion stops the test if the file
        // was not moved.
        assertTrue(made.renameTo(file));
        PDFPreviewActivity activity = PDFPreviewActivityTest.openLocked(file, "secret");
        Intent next = tapLongImage(activity);
        assertEquals(file.getAbsolutePath(), next.getStringExtra(Pdf2ImagePicPreviewActivity.EXTRA_PATH));
        assertEquals("secret", next.getStringExtra(Pdf2ImagePicPreviewActivity.EXTRA_PASSWORD));
        assertFalse(new File(activity.getCacheDir(), file.getName()).exists()); // the unlocked copy does not stay
        // A fresh engine on the original path still asks for a password, so the unlock never
        // rewrote the file itself.
        assertTrue(new lib.editor.pdfeditor.ZjPDFCore(activity, file.getAbsolutePath()).needsPassword());
    }

    @Test
    public void pdfToImagesOfALockedFileGivesTheConverterItsPassword() throws Exception {
        // This file stays in the cache, so only the extras are checked here, not the cleanup.
        File file = PDFPreviewActivityTest.makePdf("imageslocked.pdf", "secret", "hidden");
        PDFPreviewActivity activity = PDFPreviewActivityTest.openLocked(file, "secret");
        Intent next = tap(activity, false);
        assertEquals(file.getAbsolutePath(), next.getStringExtra(Pdf2ImagePicPreviewActivity.EXTRA_PATH));
        // The default is true, so a missing extra fails this check instead of passing as false.
        assertEquals(false, next.getBooleanExtra(Pdf2ImagePicPreviewActivity.EXTRA_LONG_PIC, true));
        assertEquals("secret", next.getStringExtra(Pdf2ImagePicPreviewActivity.EXTRA_PASSWORD));
    }

    /**
     * True selects the long-image item; the PDF-to-images test passes false.
     */
    private static Intent tapLongImage(PDFPreviewActivity activity) throws Exception {
        return tap(activity, true);
    }

    /** Taps the more menu's long-image (or PDF-to-images) item and waits for the decrypt task on the worker pool, if one runs. */
    private static Intent tap(PDFPreviewActivity activity, boolean longImage) throws Exception {
        activity.findViewById(R.id.pdf_viewer_more).performClick();
        // Idling lets the more-menu dialog show before its binding is read.
        ShadowLooper.idleMainLooper();
        // The item's click is only taken once the click gate has passed, so it must come before
        // the item is tapped.
        PDFPreviewMenusTest.passClickGate();
        PdfMoreMenuBinding menu = (PdfMoreMenuBinding) activity.moreMenuDialog.getBinding();
        (longImage ? menu.clMoreMenuPdf2LongImg : menu.clMoreMenuPdf2Img).performClick();
        // the worker's check, waited for by its outcome (the pool can count a task just handed over as neither queued nor active)
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek in the wait leaves the intent queued; this call takes it off, so a later check
        // starts from an empty queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Pdf2ImagePicPreviewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
