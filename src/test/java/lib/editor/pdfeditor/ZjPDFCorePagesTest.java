package lib.editor.pdfeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ZjPDFCorePagesTest {

    @Test
    public void movingDeletingAndInsertingPagesSavesThatOrder() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("four.pdf", null, "one", "two", "three", "four");
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        assertTrue(core.movePage(new int[]{3}, 0));
        assertTrue(core.deletePage(new int[]{2}));
        assertTrue(core.insertBlankPages(new Rect(0, 0, 300, 400), 1, 1, 0, 1, 0, 0, 0));
        assertTrue(core.hasChanges());
        assertTrue(core.save());
        core.onDestroy();

        ZjPDFCore saved = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        assertEquals(4, saved.countPages());
        assertTrue(saved.getPageText(0).contains("four"));
        assertEquals("", saved.getPageText(1).trim());
        assertEquals(300f, saved.getPageSize(1).x, 0.5f);
        assertTrue(saved.getPageText(2).contains("one"));
        assertTrue(saved.getPageText(3).contains("three"));
    }

    @Test
    public void pageOperationsOutOfRangeChangeNothing() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("two.pdf", null, "one", "two");
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        assertFalse(core.movePage(new int[]{0}, 2));
        assertFalse(core.deletePage(new int[]{0, 5}));
        assertFalse(core.insertBlankPages(new Rect(0, 0, 10, 10), 1, 1, 0, 3, 0, 0, 0));
        assertFalse(core.hasChanges());
        assertEquals(2, core.countPages());
        assertTrue(core.getPageText(0).contains("one"));
    }
}
