/*
 * Handles a shape-size SeekBar. Progress plus the sheet's shapeSizeOffset becomes the shape size,
 * which is stored in the shared DrawSettings instance and applied as the preview shape's width and
 * height. The preview's container is held at a fixed square size and is visible only during a
 * touch.
 */
package app.operate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.draw.DrawSettings;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawEraseColorBottomSheetView;

public final class ShapeSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final DrawEraseColorBottomSheetView sheetView;

    public ShapeSizeListener(DrawEraseColorBottomSheetView sheetView) {
        this.sheetView = sheetView;
    }

    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        DrawEraseColorBottomSheetView dv = sheetView;
        // For example, progress 10 with an offset of 5 gives 15. Unlike the brush size, no lower
        // clamp is applied.
        int size = value + dv.shapeSizeOffset;
        DrawSettings.Holder.INSTANCE.shapeSize = size;
        ViewGroup.LayoutParams params = dv.shapePreviewLayout.getLayoutParams();
        if (params != null) {
            // The container is reset to shapePreviewLayoutSize on each change, so the square frame
            // stays fixed while the shape inside it grows or shrinks.
            params.width = dv.shapePreviewLayoutSize;
            params.height = dv.shapePreviewLayoutSize;
            dv.shapePreviewLayout.setLayoutParams(params);
        }

        dv.shapePreviewLayout.setLayoutParams(params);
        params = dv.shapePreview.getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            dv.shapePreview.setLayoutParams(params);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        sheetView.shapePreviewLayout.setVisibility(View.VISIBLE);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        sheetView.shapePreviewLayout.setVisibility(View.GONE);
    }
}
