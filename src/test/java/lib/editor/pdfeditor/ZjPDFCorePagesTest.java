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
