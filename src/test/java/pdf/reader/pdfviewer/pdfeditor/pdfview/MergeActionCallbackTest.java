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
import java.util.ArrayList;

import app.binding.PdfMoreMenuBinding;
import lib.editor.pdfeditor.ZjPDFCore;
import pdf.merge.MergeItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;

/** The viewer's more menu, merge: app.pdf.preview.MergeActionCallback (and, for a locked file, DecryptTask and MergeResultCallback). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergeActionCallbackTest {

    @Test
    public void mergeOpensTheChooserOnTheFile() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("tomerge.pdf", null, "one", "two");
        ArrayList<MergeItem> items = tapMerge(PDFPreviewActivityTest.open(file).get());
        assertEquals(1, items.size());
        assertEquals(file.getAbsolutePath(), items.get(0).getFile().path);
    }

    @Test
    public void aLockedFileIsMergedFromAnUnlockedCopy() throws Exception {
        File made = PDFPreviewActivityTest.makePdf("mergelocked.pdf", "secret", "one", "two");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), made.getName());
        assertTrue(made.renameTo(file));
        ArrayList<MergeItem> items = tapMerge(PDFPreviewActivityTest.openLocked(file, "secret"));
        String path = items.get(0).getFile().path;
        assertNotEquals(file.getAbsolutePath(), path);
        // the name the chooser's row and MergeAdapter's row show (it was empty: the copy kept it as displayName only)
        assertEquals(file.getName(), items.get(0).getFile().name);
        ZjPDFCore copy = new ZjPDFCore(RuntimeEnvironment.getApplication(), path);
        assertFalse(copy.needsPassword());
        assertEquals(2, copy.countPages());
        copy.onDestroy();
    }

    /** Two locked files of one name in two folders (the merge chooser's locked picks): each is merged from its own unlocked copy. */
    @Test
    public void lockedFilesOfOneNameAreUnlockedIntoTwoCopies() throws Exception {
        ArrayList<app.pdffiles.FileItem> files = new ArrayList<>();
        for (String folder : new String[]{"one", "two"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), folder + "/same.pdf");
            file.getParentFile().mkdirs();
            assertTrue(PDFPreviewActivityTest.makePdf("same.pdf", "secret", folder.equals("one") ? new String[]{"a"} : new String[]{"a", "b"}).renameTo(file));
            app.pdffiles.FileItem item = new app.pdffiles.FileItem();
            item.path = file.getPath();
            item.password = "secret";
            files.add(item);
        }
        ArrayList<?>[] copies = new ArrayList<?>[1];
        new pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask(RuntimeEnvironment.getApplication(), files, result -> copies[0] = result).run();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 2; i++) {
            ZjPDFCore copy = new ZjPDFCore(RuntimeEnvironment.getApplication(), ((app.decrypt.DecryptedFile) copies[0].get(i)).outputPath);
            assertEquals(i + 1, copy.countPages());
            copy.onDestroy();
        }
    }

    /** Taps the more menu's merge item, waits for the decrypt task if one runs, and returns the chooser's items. */
    @SuppressWarnings("unchecked")
    private static ArrayList<MergeItem> tapMerge(PDFPreviewActivity activity) throws Exception {
        activity.findViewById(pdf.reader.pdfviewer.pdfeditor.R.id.pdf_viewer_more).performClick();
        ShadowLooper.idleMainLooper();
        PDFPreviewMenusTest.passClickGate();
        ((PdfMoreMenuBinding) activity.moreMenuDialog.getBinding()).showPdfMenuMerge.performClick();
        // the worker's check, waited for by its outcome (the pool can count a task just handed over as neither queued nor active)
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MergePdfChooserActivity.class.getName(), next.getComponent().getClassName());
        return (ArrayList<MergeItem>) next.getSerializableExtra(MergePdfChooserActivity.EXTRA_ITEMS);
    }
}
