/*
 * Builds a one-page PDF whose single line has a long run of blanks between two words and opens it
 * in edit mode. Two taps put the block into text editing, then a long press lands inside the
 * blanks. The test checks that the editor switches to selection with one rectangle narrower than a
 * word, and that the touch controller asks for focus again.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import lib.editor.pdfeditor.PDFPageView;

/** A long press in edit mode where no word stands (TouchController -> SelectWordTask -> dispatch3.TaskRunnable kind 3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewCharSelectTest {

    /** Pressed between blanks, the character there alone is selected and the press's controller asks for the focus back. */
    @Test
    public void aLongPressBetweenBlanksSelectsTheCharacterAlone() throws Exception {
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(PDFPreviewEditModeTest.onePagePdf("edit-char.pdf", (doc, cs) -> {
            cs.beginText();
            cs.setFont(PDType1Font.HELVETICA, 24);
            cs.newLineAtOffset(60, 700);
            // The blanks span roughly ten space widths, so a press five spaces in falls well clear
            // of both words.
            cs.showText("Hello          world");
            cs.endText();
        }));
        PDFPageView page = (PDFPageView) activity.readerView.getDisplayedView();
        PdfActivity editor = page.editor;
        RectF block = new RectF(editor.blockList.get(0).getRect());
        // The first tap picks the block and the second places the caret, which the EDIT_TEXT check
        // below confirms before the long press.
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        assertEquals(EditMode.EDIT_TEXT, editor.mode);

        // Adds the width of "Hello" plus five blanks to the block's left edge, in page points:
        // font units divided by 1000, times the font size of 24.
        float gap = block.left + PDType1Font.HELVETICA.getStringWidth("Hello     ") / 1000 * 24;
        PDFPreviewEditModeTest.longPress(activity, new PointF(gap, block.centerY()));

        assertEquals(EditMode.SELECT_TEXT, editor.mode);
        RectF selected = editor.selectedRects.get(0);
        assertTrue(selected.toString(), selected.width() < 10); // one blank (6.7 wide), not a word
        assertTrue(page.touchController.refocusNeeded);
    }
}
