/*
 * Opens a page of two text lines in edit mode and taps the first block's centre once. It checks
 * that both the editor's mode and the activity's textEditMode read ADJUST_TEXT_BLOCK.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import lib.editor.pdfeditor.PDFPageView;

/** The editor's steps reach the screen through its listener (PreviewEditorListener, set as edit mode starts). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewEditListenerTest {

    @Test
    public void aTappedTextBlockPutsTheScreenInTheEditorsMode() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("edit-listener.pdf", false);
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(file);
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        // The rectangle is in page points, and touch maps them to view pixels through the page's
        // editor offset and scale.
        RectF block = editor.blockList.get(0).getRect();

        // Only one tap is made here, because a second tap on the same spot moves on to EDIT_TEXT,
        // as the character-select test shows.
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);

        assertEquals(EditMode.ADJUST_TEXT_BLOCK, editor.mode);
        assertEquals(EditMode.ADJUST_TEXT_BLOCK, activity.textEditMode);
    }
}
