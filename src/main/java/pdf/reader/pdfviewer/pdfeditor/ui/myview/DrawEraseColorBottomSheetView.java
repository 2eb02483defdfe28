package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.operate.BrushSizeListener;
import app.operate.ShapeSizeListener;
import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * The freehand tool's colour and eraser sheet, inflated from its stub over the viewer
 * (app.pdf.preview.BottomSheetInflateListener keeps it hidden and hands it the screen's listener).
 * Its brush and shape size bars show a preview of the size while their thumb is dragged
 * (app.operate.BrushSizeListener, ShapeSizeListener).
 */
public class DrawEraseColorBottomSheetView extends FrameLayout {
    public Listener listener;
    public final View brushPreview;
    public final View brushPreviewLayout;
    public final View shapePreview;
    public final View shapePreviewLayout;
    /** Shape size is the bar's progress plus this offset. */
    public final int shapeSizeOffset;
    /** The fixed side of the shape preview's frame. */
    public final int shapePreviewLayoutSize;

    public DrawEraseColorBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_draw_erase_size_rest, this, true);
        brushPreview = findViewById(R.id.drawBrushPreview);
        brushPreviewLayout = findViewById(R.id.drawBrushPreviewLayout);
        shapePreview = findViewById(R.id.drawShapePreview);
        shapePreviewLayout = findViewById(R.id.drawShapePreviewLayout);
        shapeSizeOffset = getResources().getDimensionPixelSize(R.dimen.draw_shape_size_offset_rest);
        shapePreviewLayoutSize = getResources().getDimensionPixelSize(R.dimen.draw_shape_preview_size_rest);
        ((SeekBar) findViewById(R.id.drawBrushSizeSeekBar)).setOnSeekBarChangeListener(new BrushSizeListener(this));
        ((SeekBar) findViewById(R.id.drawShapeSizeSeekBar)).setOnSeekBarChangeListener(new ShapeSizeListener(this));
    }

    public void setOnCallBackListener(Listener listener) {
        this.listener = listener;
    }

    /** The screen's side of the sheet (app.pdf.preview.DrawEraseColorCallback). */
    public interface Listener {
    }

    /** The sheet's done control (ViewActionListener kind 16): the picks stand and the sheet closes. */
    public void applySelection() {
        setVisibility(GONE);
    }
}
