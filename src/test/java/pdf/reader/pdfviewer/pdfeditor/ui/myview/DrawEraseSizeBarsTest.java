/*
 * Checks that the draw sheet's brush and shape size bars write their progress into the shared
 * DrawSettings instance and resize their preview views to match. Each test builds a fresh sheet,
 * finds a bar by id, sets its progress, and then reads back both the setting and the preview's
 * layout width.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.draw.DrawSettings;
import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class DrawEraseSizeBarsTest {
    @Test
    public void brushBarSetsBrushSizeAndNeverZero() {
        DrawEraseColorBottomSheetView sheet = new DrawEraseColorBottomSheetView(RuntimeEnvironment.getApplication(), null);
        SeekBar brushBar = sheet.findViewById(R.id.drawBrushSizeSeekBar);
        brushBar.setProgress(12);
        assertEquals(12, DrawSettings.Holder.INSTANCE.brushSize);
        assertEquals(12, sheet.brushPreview.getLayoutParams().width);
        // Progress 0 is raised to a size of 1, so the brush setting never reaches zero.
        brushBar.setProgress(0);
        assertEquals(1, DrawSettings.Holder.INSTANCE.brushSize);
    }

    @Test
    public void shapeBarAddsOffsetToProgress() {
        DrawEraseColorBottomSheetView sheet = new DrawEraseColorBottomSheetView(RuntimeEnvironment.getApplication(), null);
        SeekBar shapeBar = sheet.findViewById(R.id.drawShapeSizeSeekBar);
        shapeBar.setProgress(5);
        // The offset is read from the sheet, so the check holds for any offset the sheet uses.
        // Progress 5 gives 5 plus that offset.
        assertEquals(5 + sheet.shapeSizeOffset, DrawSettings.Holder.INSTANCE.shapeSize);
        assertEquals(5 + sheet.shapeSizeOffset, sheet.shapePreview.getLayoutParams().width);
    }
}
