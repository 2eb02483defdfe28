/*
 * Checks page operations of ZjPDFCore on small PDFs from PDFPreviewActivityTest.makePdf. Some of
 * these files are first rewritten with PDFBox so that attributes sit on the page tree rather than
 * on the page. Out-of-range moves, deletes and blank-page inserts must return false and leave both
 * pages, their text and hasChanges untouched. A page moved out from under a /Pages node that hands
 * it /Rotate and /MediaBox must keep both after saving. A resized page, or an inserted blank page,
 * must not be cut down by a /CropBox that the root /Pages node hands down.
 */
package lib.editor.pdfeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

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
        // With two pages, index 2 is past the end and the delete lists 5; hasChanges staying false
        // afterwards shows none of these calls left a partial edit.
        assertFalse(core.movePage(new int[]{0}, 2));
        assertFalse(core.deletePage(new int[]{0, 5}));
        assertFalse(core.insertBlankPages(new Rect(0, 0, 10, 10), 1, 1, 0, 3, 0, 0, 0));
        assertFalse(core.hasChanges());
        assertEquals(2, core.countPages());
        assertTrue(core.getPageText(0).contains("one"));
    }

    /** A page whose box and turn its own /Pages node hands down keeps them moved under another node (the page manager's move). */
    @Test
    public void aPageMovedOutOfItsPagesNodeKeepsTheBoxAndTurnItHandsDown() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("nested.pdf", null, "one", "two");
        try (PDDocument doc = PDDocument.load(file)) {
            // The root /Pages dictionary becomes the parent of the new node.
            COSDictionary root = doc.getPages().getCOSObject();
            COSDictionary first = doc.getPage(0).getCOSObject();
            // A new intermediate /Pages node holds only the first page and carries /Rotate 90 and
            // a 300 by 400 /MediaBox, which the page gets only by inheritance.
            COSDictionary node = new COSDictionary();
            node.setItem(COSName.TYPE, COSName.PAGES);
            node.setItem(COSName.PARENT, root);
            COSArray kids = new COSArray();
            kids.add(first);
            node.setItem(COSName.KIDS, kids);
            node.setInt(COSName.COUNT, 1);
            node.setInt(COSName.ROTATE, 90);
            node.setItem(COSName.MEDIA_BOX, new PDRectangle(300, 400).getCOSArray());
            // Removing the page's own /MediaBox leaves the node's box as the one it inherits.
            first.removeItem(COSName.MEDIA_BOX);
            first.setItem(COSName.PARENT, node);
            ((COSArray) root.getDictionaryObject(COSName.KIDS)).set(0, node);
            doc.save(file);
        }
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        // Moves page 0 to index 1, out from under the node; after saving, the page at index 1 must
        // still report rotation 90 and width 300.
        assertTrue(core.movePage(new int[]{0}, 1));
        assertTrue(core.save());
        try (PDDocument saved = PDDocument.load(file)) {
            assertEquals(90, saved.getPage(1).getRotation());
            assertEquals(300f, saved.getPage(1).getMediaBox().getWidth(), 0.01f);
        }
    }

    /** A page given a new size shows all of it where the page tree hands down a /CropBox (the page-size panel). */
    @Test
    public void aResizedPageIsNotClippedByACropBoxThePageTreeHandsDown() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("cropped.pdf", null, "one");
        try (PDDocument doc = PDDocument.load(file)) {
            // A Letter-sized /CropBox (612 by 792) is set on the root /Pages node and inherited by
            // the page.
            doc.getPages().getCOSObject().setItem(COSName.CROP_BOX, new PDRectangle(612, 792).getCOSArray());
            doc.save(file);
        }
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        // Resizes page 0 to 842 by 595, wider than the inherited crop box; the saved crop box must
        // match the new size rather than stay 612 wide.
        assertTrue(core.adjustPageBySize(new int[]{0}, 842, 595, -1, -1, -1, true));
        assertTrue(core.save());
        try (PDDocument saved = PDDocument.load(file)) {
            assertEquals(842f, saved.getPage(0).getCropBox().getWidth(), 0.01f);
            assertEquals(595f, saved.getPage(0).getCropBox().getHeight(), 0.01f);
        }
    }

    /** A blank page the size of a turned page before it shows whole where the page tree hands down a portrait /CropBox. */
    @Test
    public void aBlankPageIsNotClippedByACropBoxThePageTreeHandsDown() throws Exception {
        File file = PDFPreviewActivityTest.makePdf("turned.pdf", null, "one");
        try (PDDocument doc = PDDocument.load(file)) {
            // The tree gets a Letter crop box and the page a Letter media box turned by 90, so the
            // page shows as 792 by 612, which getPageSize asserts.
            doc.getPages().getCOSObject().setItem(COSName.CROP_BOX, PDRectangle.LETTER.getCOSArray());
            doc.getPage(0).setMediaBox(PDRectangle.LETTER);
            doc.getPage(0).setRotation(90);
            doc.save(file);
        }
        ZjPDFCore core = new ZjPDFCore(RuntimeEnvironment.getApplication(), file.getPath());
        assertEquals(new android.graphics.PointF(792, 612), core.getPageSize(0));
        // Inserts a blank page of that shown 792 by 612 size; its reported size must come out the
        // same, not clipped by the portrait crop box on the tree.
        assertTrue(core.insertBlankPages(new Rect(0, 0, 792, 612), 1, 1, 0, 1, 0, 0, 0));
        assertEquals(new android.graphics.PointF(792, 612), core.getPageSize(1));
    }
}
