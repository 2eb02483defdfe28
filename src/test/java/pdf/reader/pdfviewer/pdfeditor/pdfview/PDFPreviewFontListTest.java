package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.font3.FontItemType;
import app.pdf.tasks.EditMode;
import app.pdf.tasks.PdfActivity;
import lib.editor.pdfeditor.PDFPageView;

/** Job 13: text selected in edit mode shows the style panel's font row, whose list (FontListAdapter) is filled for the selection's font. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewFontListTest {

    @Test
    public void selectedTextShowsTheFontListFilledForItsFont() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("font-list.pdf", false);
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(file);
        assertEquals(View.GONE, activity.fontLayout.getVisibility());
        PdfActivity editor = ((PDFPageView) activity.readerView.getDisplayedView()).editor;
        RectF block = editor.blockList.get(0).getRect();
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.longPress(activity, new PointF(block.left + block.width() * 0.15f, block.centerY()));
        PDFPreviewEditModeTest.drain(activity);
        assertEquals(EditMode.SELECT_TEXT, editor.mode);

        assertEquals(View.VISIBLE, activity.fontLayout.getVisibility());
        assertSame(activity.fontAdapter, activity.fontRecyclerView.getAdapter());
        assertEquals(FontItemType.CHOOSE_HEADER, activity.fontAdapter.getCurrentList().get(0).getSource());
    }
}
