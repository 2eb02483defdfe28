package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import lib.editor.pdfeditor.PDFPageView;
import lib.editor.pdfeditor.ZjPDFCore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewSelectStyleTest {

    /** A word selected by a long press and made bold: the core's new selection style (app.callbacks2.TaskRunnable kind 5, posted by PdfActivity.selectAndRelocate) reaches the editor and the screen. */
    @Test
    public void aSelectedWordMadeBoldHandsTheCoresNewStyleToTheScreen() throws Exception {
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(PDFPreviewEditModeTest.makePdf("kind5-bold.pdf", false));
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = editor.blockList.get(0).getRect();
        PointF word = new PointF(block.left + block.width() * 0.15f, block.centerY());
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.longPress(activity, word);
        assertEquals(EditMode.SELECT_TEXT, editor.mode);
        ZjPDFCore.SelectInfo before = editor.selectInfo;

        activity.readerView.toggleBold();
        PDFPreviewEditModeTest.drain(activity);

        assertNotSame(before, editor.selectInfo);
        assertTrue(editor.selectInfo.bold);
        assertSame(editor.selectInfo, activity.selectInfo);
    }
}
