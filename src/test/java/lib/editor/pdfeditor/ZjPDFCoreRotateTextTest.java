/*
 * Runs ZjPDFCore's rotatePage and addText on PDFs made by makePdf. rotatePage must refuse a whole
 * list that holds an out-of-range index. Otherwise it adds its angle to the picked pages. addText
 * must refuse empty text and any text the font cannot write, leaving the page text as it was,
 * while written text must read back through getPageText.
 */
package lib.editor.pdfeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivityTest;

/** The page manager's rotate (listeners2.ClickListener's last kind) and the text box's OK (its kind 12) on the engine. */
@RunWith(RobolectricTestRunner.class)
public class ZjPDFCoreRotateTextTest {

    @Test
    public void rotateTurnsThePickedPagesAndAPageOutOfRangeChangesNothing() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("rotate.pdf", null, "one", "two");
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        // Page 1 exists but page 2 does not; hasChanges staying false shows page 1 was not turned
        // either.
        assertFalse(core.rotatePage(new int[]{1, 2}, 90));
        assertFalse(core.hasChanges());
        assertTrue(core.rotatePage(new int[]{1}, 90));
        assertTrue(core.rotatePage(new int[]{1}, 270));
        // Turns add up modulo 360: 90, then 90 + 270 = 360, which is 0, then 90 again, so page 1
        // ends at 90 and page 0 stays at 0.
        assertTrue(core.rotatePage(new int[]{1}, 90));
        assertEquals(90, core.document.getPage(1).getRotation());
        assertEquals(0, core.document.getPage(0).getRotation());
    }

    @Test
    public void addedTextIsOnThePage() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("text.pdf", null, "one");
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        // Empty text is refused, which is why the first call returns false.
        assertFalse(core.addText(0, "", 0xff000000));
        assertTrue(core.addText(0, "Hello note", 0xffff0000));
        assertTrue(core.hasChanges());
        assertTrue(core.getPageText(0).contains("Hello note"));
    }

    @Test
    public void textWithALineTheFontCantWriteLeavesThePageAsItWas() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("text-cjk.pdf", null, "one");
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        // The second line is CJK, which the font cannot write; the next assertion shows the
        // writable first line was not written either.
        assertFalse(core.addText(0, "Hello note\n\u4f60\u597d", 0xffff0000));
        assertFalse(core.getPageText(0).contains("Hello note"));
    }
}
