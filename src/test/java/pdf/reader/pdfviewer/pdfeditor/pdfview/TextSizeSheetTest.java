package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.editor.pdfeditor.PDFPageView;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.TextEditorChangeSizeBottomSheetView;

/** Edit mode's Size: the size sheet's bar (TextSizeChangeListener) sets the selected text's block size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSizeSheetTest {

    @Test
    public void draggingTheSizeSheetsBarWritesTheSelectedBlockInThatSize() throws Exception {
        File file = PDFPreviewEditModeTest.makePdf("size-sheet.pdf", false);
        PDFPreviewActivity activity = PDFPreviewEditModeTest.openInEditMode(file);
        RectF block = ((PDFPageView) activity.readerView.getDisplayedView()).editor.blockList.get(0).getRect();
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.touch(activity, new PointF(block.centerX(), block.centerY()), 0, 0);
        PDFPreviewEditModeTest.longPress(activity, new PointF(block.left + block.width() * 0.15f, block.centerY()));

        activity.findViewById(R.id.pdf_viewer_edit_size).performClick();
        ShadowLooper.idleMainLooper();
        TextEditorChangeSizeBottomSheetView sheet = activity.sizeSheetView;
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals("24", sheet.sizeText.getText().toString());

        // A touch on the bar at 40% of its track.
        View bar = sheet.seekBar;
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.4f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        PDFPreviewEditModeTest.drain(activity);
        int size = sheet.seekBar.getProgress();
        assertTrue("bar at " + size, size > 30 && size < 50);
        assertEquals(String.valueOf(size), sheet.sizeText.getText().toString());
        assertTrue(activity.saveDocument());

        Map<String, Float> sizes = new HashMap<>();
        try (PDDocument doc = PDDocument.load(file)) {
            new PDFTextStripper() {
                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    sizes.put(text.trim(), positions.get(0).getFontSizeInPt());
                }
            }.getText(doc);
        }
        assertEquals(sizes.toString(), size, sizes.get("Hello world"), 0.5f);
        assertEquals(sizes.toString(), 24f, sizes.get("Footer line"), 0.5f);
    }
}
