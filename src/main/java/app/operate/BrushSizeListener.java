/*
 * Handles a brush-size SeekBar. Each progress change stores the size in the shared DrawSettings
 * instance and resizes the preview dot to that many pixels. The dot's container is visible only
 * between touch start and touch stop.
 */
package app.operate;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.draw.DrawSettings;

import pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawEraseColorBottomSheetView;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    private final DrawEraseColorBottomSheetView sheetView;

    public BrushSizeListener(DrawEraseColorBottomSheetView sheetView) {
        this.sheetView = sheetView;
    }

    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        int size = value;
        // Progress 0 or below is raised to 1, so neither the stored size nor the dot is ever zero.
        // For example, 0 gives 1 and 7 stays 7.
        if (value <= 0) {
            size = 1;
        }

        // The shared settings instance is written on every change, whether or not the user moved
        // the bar.
        DrawSettings.Holder.INSTANCE.brushSize = size;
        DrawEraseColorBottomSheetView dv = sheetView;
        // Fresh params replace any previous ones. Gravity.CENTER centres the dot, and its width and
        // height both equal the size in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dv.brushPreview.getWidth(), dv.brushPreview.getHeight());
        params.width = size;
        params.height = size;
        params.gravity = Gravity.CENTER;
        dv.brushPreview.setLayoutParams(params);
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        sheetView.brushPreviewLayout.setVisibility(View.VISIBLE);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        sheetView.brushPreviewLayout.setVisibility(View.GONE);
    }
}
