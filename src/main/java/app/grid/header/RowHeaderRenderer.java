/*
 * Paints the numbered row header strip at the left of a sheet canvas, and works out how wide and
 * how tall that strip must be. computeHeaderWidth sizes headerWidth from the widest label the draw
 * loop can reach. drawRowHeaders walks rows from the visible range's first row, filling each row
 * box, drawing grid and selection lines and centring the 1-based number. computeVisibleBottom
 * repeats the same walk without painting to find where the last row ends. Labels are built in the
 * shared digitChars buffer by writeRowNumber and measured by measureDigits from the per-digit
 * widths that drawRowHeaders caches, so measureDigits is only meaningful after a draw. currentY is
 * shared state, left at the bottom of the last row by either walk.
 */
package app.grid.header;

import app.color.ColorPalette;
import app.grid.model.VisibleRange;
import app.graphics.PaintPool;
import app.pdfviewer.ViewUtils;
import app.theme2.RenderConfig;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.google.android.spw.ss.model.baseModel.RowModel;
import com.google.android.spw.ss.model.baseModel.SheetModel;

public final class RowHeaderRenderer {

    /**
     * Used whenever RenderConfig.customTypeface is null; boldTypeface marks the labels of selected
     * rows when the active cell type is 1.
     */
    public static final Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
    public static final Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

    /** Custom typeface bold cache — avoids per-frame Typeface.create() allocation. */
    public static Typeface cachedBaseTypeface;
    /**
     * Both are replaced together, and only when RenderConfig.customTypeface is a different object
     * from cachedBaseTypeface, so the bold face in use derives from the current custom face.
     */
    public static Typeface cachedBoldTypeface;

    public final char[] digitChars = new char[8]; // max 7 digits (row 1048576) + 1 buffer
    public Rect cellRect;

    /**
     * Width of the header strip in canvas units; it stays 50 until computeHeaderWidth runs, and it
     * bounds row boxes, label centring and the right border.
     */
    public int headerWidth = 50;

    public final float[] digitWidths = new float[10]; // widths for '0'-'9'
    /**
     * Key of the digitWidths cache: the scaled text size and the typeface, compared by identity,
     * that the widths were measured with; -1 forces a measurement on the first draw.
     */
    public float lastTextSize = -1;
    public Typeface lastTypeface;
    /**
     * Y of the next row's top edge during a walk; after drawRowHeaders or computeVisibleBottom it
     * holds the bottom of the last row placed.
     */
    public float currentY;

    /**
     * Supplies the sheet, the visible range and the view whose display density scales the text.
     */
    public DrawState sheetView;

    public RowHeaderRenderer(DrawState sheetView) {
        this.sheetView = sheetView;
    }

    /**
     * Call this with the visible range already set, since the measured label comes from
     * visibleRange.firstRow. Measuring happens at the unscaled base text size, so the scale is
     * applied to the finished width rather than to the font.
     */
    public final void computeHeaderWidth(float scale) {
        Paint renderPaint = PaintPool.obtain();
        float originalTextSize = renderPaint.getTextSize();
        Typeface originalTypeface = renderPaint.getTypeface();
        renderPaint.setTextSize(getBaseTextSize());
        renderPaint.setTypeface(RenderConfig.customTypeface != null ? RenderConfig.customTypeface : normalTypeface);
        // drawRowHeaders draws the first row plus at most 300 more, so the largest 1-based label
        // it can show is firstRow + 301.
        String lastLabel = String.valueOf(Math.max(this.sheetView.visibleRange.firstRow, 0) + 301);
        float textWidth = renderPaint.measureText(lastLabel);
        // Width comes from that largest label at base text size, plus 10 padding, never below
        // 50, then scaled. Example: text 23.6 wide, scale 2 gives round(max(24+10,50)*2) = 100.
        this.headerWidth = Math.round(Math.max(Math.round(textWidth) + 10, 50) * scale);
        renderPaint.setTextSize(originalTextSize);
        renderPaint.setTypeface(originalTypeface);
    }

    /**
     * Paints the strip for rows from visibleRange.firstRow down to the clip bottom, visiting at
     * most 301 row indexes and never going past the workbook's row limit. A non-positive
     * scaleFactor draws nothing. canvasViewHeight goes to clampToHeaderWidth as the length of each
     * row's top grid line.
     */
    public final void drawRowHeaders(Canvas canvas, int canvasViewHeight, float scaleFactor) {
        // Returning before canvas.save keeps save and restore paired on every path.
        if (scaleFactor <= 0) {
            return;
        }
        canvas.save();

        // Every attribute changed below is captured here and restored at the end, because the
        // Paint comes from a shared pool.
        Paint renderPaint = PaintPool.obtain();
        int originalColor = renderPaint.getColor();
        float originalTextSize = renderPaint.getTextSize();
        ColorFilter originalColorFilter = renderPaint.getColorFilter();
        Typeface originalTypeface = renderPaint.getTypeface();
        Paint.Style originalStyle = renderPaint.getStyle();
        float originalStrokeWidth = renderPaint.getStrokeWidth();

        int rowHeaderColor = PaintPool.headerColor();
        // The digit width check below depends on this size and typeface, so both must be set
        // before it.
        renderPaint.setTextSize(getBaseTextSize() * scaleFactor);
        renderPaint.setTypeface(RenderConfig.customTypeface != null ? RenderConfig.customTypeface : normalTypeface);

        float scaledTextSize = renderPaint.getTextSize();
        Typeface currentTypeface = renderPaint.getTypeface();
        char[] chars = this.digitChars;

        // Recompute digit widths on first draw, text size change, or typeface change
        if (lastTextSize != scaledTextSize || lastTypeface != currentTypeface) {
            // Each digit '0'..'9' is measured alone in the first slot of the label buffer, which
            // the next writeRowNumber overwrites. Widths use the regular or custom face, even for
            // the bold labels of selected rows.
            lastTextSize = scaledTextSize;
            lastTypeface = currentTypeface;
            for (int d = 0; d < digitWidths.length; d++) {
                chars[0] = (char) ('0' + d);
                digitWidths[d] = renderPaint.measureText(chars, 0, 1);
            }
        }

        // Rows start 30 units down, times the scale factor; with scale 1.5 the first row top is at
        // 45.
        currentY = scaleFactor * 30;

        renderPaint.setColorFilter(null);

        // getClipBounds returns a fresh Rect, reused from here on as the scratch box for every
        // fill; the first fill paints the full strip height in the header color as a background.
        cellRect = canvas.getClipBounds();
        cellRect.set(0, 0, headerWidth, cellRect.bottom);
        renderPaint.setColor(rowHeaderColor);
        canvas.drawRect(cellRect, renderPaint);

        // Taken with the regular or custom face at the scaled size, and used to centre every label
        // in the loop whatever typeface that label is drawn with.
        Paint.FontMetrics headerFontMetrics = renderPaint.getFontMetrics();

        Rect clipBounds = canvas.getClipBounds();

        SheetModel sheet = sheetView.sheet;
        VisibleRange visibleRange = sheetView.visibleRange;

        int rowIndex = Math.max(visibleRange.firstRow, 0);

        boolean firstRowPartiallyVisible = visibleRange.firstRowPartial;

        // A fully visible first row is drawn here on its own, in a box visibleRange.rowHeight
        // tall; a partial first row is left to the loop, which sizes it from the row model.
        if (!firstRowPartiallyVisible) {

            // draw first row header
            Paint.FontMetrics cellFontMetrics = renderPaint.getFontMetrics();

            float cellHeight = visibleRange.firstRowHeight * scaleFactor;
            float rowHeight = (float) (visibleRange.rowHeight * scaleFactor);

            SheetModel currentSheet = sheetView.sheet;
            // Selected rows get the active fill when the sheet's active cell type is 1 and the
            // selected fill otherwise; other rows keep the header color.
            if (ViewUtils.isRowSelected(visibleRange.firstRow, currentSheet)) {
                if (sheetView.sheet.getActiveCellType() == 1) {
                    renderPaint.setColor(ColorPalette.activeFill);
                } else {
                    renderPaint.setColor(ColorPalette.selectedFill);
                }
            } else {
                renderPaint.setColor(PaintPool.headerColor());
            }

            // The color filter is cleared only for the fill, so the fill color is drawn as given,
            // then put back for the lines and text.
            ColorFilter colorFilter = renderPaint.getColorFilter();
            renderPaint.setColorFilter(null);
            cellRect.set(0, (int) currentY, headerWidth, (int) (currentY + rowHeight));
            canvas.drawRect(cellRect, renderPaint);

            renderPaint.setColorFilter(colorFilter);

            renderPaint.setColor(ColorPalette.gridColor);
            renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            renderPaint.setStrokeWidth(1);

            // Top grid line; its length from clampToHeaderWidth is canvasViewHeight when grid
            // lines are shown and at most headerWidth when they are hidden.
            float finalWidth = clampToHeaderWidth(canvasViewHeight);
            canvas.drawRect(0, currentY, finalWidth, currentY + 1, renderPaint);

            currentSheet = sheetView.sheet;
            if (ViewUtils.isRowSelected(visibleRange.firstRow, currentSheet)) {
                if (sheetView.sheet.getActiveCellType() == 1) {
                    renderPaint.setColor(ColorPalette.activeFill);
                } else {
                    renderPaint.setColor(ColorPalette.selectedFill);
                }
            } else {
                renderPaint.setColor(ColorPalette.gridColor);

                renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                renderPaint.setStrokeWidth(1);
            }

            // Redraws the part of the top line inside the header, in the selection color for
            // selected rows so the separator blends into the fill.
            canvas.drawRect(0, currentY, headerWidth, currentY + 1, renderPaint);

            // Clips to the row box so a label larger than the row cannot spill onto its
            // neighbours; the restore follows drawText.
            canvas.save();
            canvas.clipRect(cellRect);

            if (sheetView.sheet.getActiveCellType() == 1 && ViewUtils.isRowSelected(visibleRange.firstRow, sheetView.sheet)) {
                renderPaint.setColor(ColorPalette.selectedTextColor);
                Typeface cachedFont;
                if (RenderConfig.customTypeface != null) {
                    // Typeface.create runs only when the custom face object changes, so later
                    // frames reuse the cached bold face.
                    if (cachedBaseTypeface != RenderConfig.customTypeface) {
                        cachedBaseTypeface = RenderConfig.customTypeface;
                        cachedBoldTypeface = Typeface.create(RenderConfig.customTypeface, Typeface.BOLD);
                    }
                    cachedFont = cachedBoldTypeface;
                } else {
                    cachedFont = boldTypeface;
                }
                renderPaint.setTypeface(cachedFont);
            } else {
                renderPaint.setColor(ColorPalette.textColor);
                renderPaint.setTypeface(RenderConfig.customTypeface != null ? RenderConfig.customTypeface : normalTypeface);
            }
            // Write first row number
            int labelLen = writeRowNumber(visibleRange.firstRow + 1); // display is 1-based
            int textWidth = measureDigits(labelLen);
            int firstRowHorizontalOffset = (headerWidth - textWidth) / 2;
            double textHeight = Math.ceil(cellFontMetrics.descent - cellFontMetrics.ascent);
            // The cast applies to the difference before halving, so this is integer division.
            // Example: cellHeight 20 and text height 10 give an offset of 5.
            int firstRowVerticalOffset = (int) (cellHeight - textHeight) / 2;
            // The text is centred in firstRowHeight but the box is rowHeight tall, so the baseline
            // is lifted by the difference. Example at scale 1: firstRowHeight 20, rowHeight 12,
            // text height 10, ascent -9 give offset 5 and lift 8, so the baseline is at currentY +
            // 5 + 9 - 8 = currentY + 6.
            float yAdjustment = (cellHeight - rowHeight);
            canvas.drawText(chars, 0, labelLen, firstRowHorizontalOffset, currentY + firstRowVerticalOffset - cellFontMetrics.ascent - yAdjustment, renderPaint);
            canvas.restore();

            rowIndex++;

            currentY += (float) (visibleRange.rowHeight * scaleFactor);
        }

        // Upper bound on row indexes: 65536 for workbooks flagged before07, 1048576 otherwise.
        int rowLimit = sheet.getWorkbook().before07 ? 65536 : 1048576;
        int rowIterCount = 0;
        while (currentY <= clipBounds.bottom && rowIndex < rowLimit) {
            // The counter also counts hidden and zero-height rows, so at most 300 row indexes
            // follow the first row, matching the +301 in computeHeaderWidth.
            if (++rowIterCount > 300) {
                break;
            }

            RowModel currentRow = sheet.getRow(rowIndex);

            if (currentRow != null && currentRow.isHidden()) {
                // Hidden row: draw a separator line
                renderPaint.setColor(ColorPalette.gridColor);
                renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                renderPaint.setStrokeWidth(1);

                // Hidden rows take no height: a 2-unit band centred on currentY marks them, and
                // currentY does not advance.
                float lineOffset = 1;
                canvas.drawRect(0, currentY - lineOffset, headerWidth, currentY + lineOffset, renderPaint);

            } else {
                // Rows with no model use the sheet's default height.
                float cellHeight = currentRow == null ? sheetView.sheet.getDefaultRowHeight() : currentRow.height;
                cellHeight *= scaleFactor;

                // Zero or negative heights are skipped without drawing; this increment stands in
                // for the one at the loop end, which continue bypasses.
                if (cellHeight <= 0) {
                    rowIndex++;
                    continue;
                }

                if (ViewUtils.isRowSelected(rowIndex, sheetView.sheet)) {
                    if (sheetView.sheet.getActiveCellType() == 1) {
                        renderPaint.setColor(ColorPalette.activeFill);
                    } else {
                        renderPaint.setColor(ColorPalette.selectedFill);
                    }
                } else {
                    renderPaint.setColor(PaintPool.headerColor());
                }

                ColorFilter colorFilter = renderPaint.getColorFilter();
                renderPaint.setColorFilter(null);
                cellRect.set(0, (int) currentY, headerWidth, (int) (currentY + cellHeight));
                canvas.drawRect(cellRect, renderPaint);

                renderPaint.setColorFilter(colorFilter);

                renderPaint.setColor(ColorPalette.gridColor);
                renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                renderPaint.setStrokeWidth(1);

                float gridLineWidth = clampToHeaderWidth(canvasViewHeight);
                canvas.drawRect(0, currentY, gridLineWidth, currentY + 1, renderPaint);

                if (ViewUtils.isRowSelected(rowIndex, sheetView.sheet)) {
                    if (sheetView.sheet.getActiveCellType() == 1) {
                        renderPaint.setColor(ColorPalette.activeFill);
                    } else {
                        renderPaint.setColor(ColorPalette.selectedFill);
                    }
                } else {
                    renderPaint.setColor(ColorPalette.gridColor);

                    renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    renderPaint.setStrokeWidth(1);
                }

                canvas.drawRect(0, currentY, headerWidth, currentY + 1, renderPaint);

                canvas.save();
                canvas.clipRect(cellRect);

                if (sheetView.sheet.getActiveCellType() == 1 && ViewUtils.isRowSelected(rowIndex, sheetView.sheet)) {
                    renderPaint.setColor(ColorPalette.selectedTextColor);
                    Typeface cachedFont;
                    if (RenderConfig.customTypeface != null) {
                        if (cachedBaseTypeface != RenderConfig.customTypeface) {
                            cachedBaseTypeface = RenderConfig.customTypeface;
                            cachedBoldTypeface = Typeface.create(RenderConfig.customTypeface, Typeface.BOLD);
                        }
                        cachedFont = cachedBoldTypeface;
                    } else {
                        cachedFont = boldTypeface;
                    }
                    renderPaint.setTypeface(cachedFont);
                } else {
                    renderPaint.setColor(ColorPalette.textColor);
                    renderPaint.setTypeface(RenderConfig.customTypeface != null ? RenderConfig.customTypeface : normalTypeface);
                }
                int drawLen = writeRowNumber(rowIndex + 1); // display is 1-based
                // A label wider than headerWidth gives a negative offset, and the clip cuts it
                // off.
                int textWidth = measureDigits(drawLen);
                int horizontalOffset = (headerWidth - textWidth) / 2;

                // Same integer centring as the first row, but with no lift, since the box and the
                // centring use the same height.
                double textHeight = Math.ceil(headerFontMetrics.descent - headerFontMetrics.ascent);
                int verticalOffset = (int) (cellHeight - textHeight) / 2;

                canvas.drawText(chars, 0, drawLen, horizontalOffset, currentY + verticalOffset - headerFontMetrics.ascent, renderPaint);
                canvas.restore();

                currentY += cellHeight;
            }
            // Runs for hidden rows and drawn rows alike.
            rowIndex++;
        }

        renderPaint.setColor(ColorPalette.gridColor);
        renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        renderPaint.setStrokeWidth(1);

        float gridLineWidth = clampToHeaderWidth(canvasViewHeight);
        // Closing grid line below the last row, drawn in the same two passes as each row's top
        // line.
        canvas.drawRect(0, currentY, gridLineWidth, currentY + 1, renderPaint);

        renderPaint.setColor(ColorPalette.gridColor);
        renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        renderPaint.setStrokeWidth(1);

        canvas.drawRect(0, currentY, headerWidth, currentY + 1, renderPaint);

        // Fill the empty area below the last row with the header background
        if (currentY < clipBounds.bottom) {
            // The area under the last row spans the full clip width, not only headerWidth, and
            // starts one unit below the closing line.
            ColorFilter savedFilter = renderPaint.getColorFilter();
            renderPaint.setColorFilter(null);
            renderPaint.setColor(PaintPool.headerColor());
            cellRect.set(0, (int) (currentY + 1), clipBounds.right, clipBounds.bottom);
            canvas.drawRect(cellRect, renderPaint);
            renderPaint.setColorFilter(savedFilter);
        }

        renderPaint.setColor(ColorPalette.gridColor);
        renderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        renderPaint.setStrokeWidth(1);

        // Right border of the strip, one unit wide at x = headerWidth, from the top of the canvas
        // down to the last row's bottom.
        canvas.drawRect(headerWidth, 0, headerWidth + 1, currentY, renderPaint);

        // Restore state
        renderPaint.setColor(originalColor);
        renderPaint.setTextSize(originalTextSize);
        renderPaint.setColorFilter(originalColorFilter);
        renderPaint.setTypeface(originalTypeface);
        renderPaint.setStyle(originalStyle);
        renderPaint.setStrokeWidth(originalStrokeWidth);

        // Matches the save at the start of the method.
        canvas.restore();
    }

    /**
     * Sums cached widths for the first len chars of digitChars, which must hold digits written by
     * writeRowNumber. Widths come from the last drawRowHeaders measurement and are all zero before
     * any draw. Example: '1' and '2' at 6.4 each give 12.8, rounded to 13.
     */
    public final int measureDigits(int len) {
        float sum = 0;
        char[] chars = digitChars;
        for (int i = 0; i < len; i++) {
            sum += digitWidths[chars[i] - '0'];
        }
        return Math.round(sum);
    }

    public final float getBaseTextSize() {
        if (RenderConfig.textScale > 0) {
            if (sheetView != null) {
                float dpi = sheetView.view.getContext().getResources().getDisplayMetrics().scaledDensity;
                // Example: textScale 14 and scaledDensity 2 give 14. When textScale is not
                // positive or sheetView is null, the palette default is used instead.
                return (RenderConfig.textScale * dpi) / 2f;
            }
        }
        // Default header text size
        return ColorPalette.defaultTextSize;
    }

    /**
     * Repeats the row walk of drawRowHeaders without drawing and returns the bottom of the last
     * placed row, capped at the clip bottom. Unlike drawing, it has no 300-row cap, and it leaves
     * currentY at the uncapped value. With scaleFactor <= 0 no rows are walked, and the result is
     * min((int)(30 * scaleFactor), clip bottom).
     */
    public final int computeVisibleBottom(Canvas canvas, float scaleFactor) {
        canvas.save();
        Rect clipBounds = canvas.getClipBounds();

        PaintPool.obtain().setTextSize(getBaseTextSize() * scaleFactor);

        currentY = scaleFactor * 30;

        if (scaleFactor > 0) {
            Rect clipRect = canvas.getClipBounds();

            SheetModel sheet = sheetView.sheet;
            VisibleRange visibleRange = sheetView.visibleRange;

            int rowIndex = visibleRange.firstRow <= 0 ? 0 : visibleRange.firstRow;

            // Same first-row handling as drawRowHeaders: a fully visible first row advances by
            // visibleRange.rowHeight.
            if (!visibleRange.firstRowPartial) {
                rowIndex++;
                currentY += (visibleRange.rowHeight * scaleFactor);
            }

            int rowLimit = sheet.getWorkbook().before07 ? 65536 : 1048576;
            while (currentY <= clipRect.bottom && rowIndex < rowLimit) {
                RowModel currentRow = sheet.getRow(rowIndex);

                // Hidden rows add no height, as in drawRowHeaders.
                if (currentRow != null && currentRow.isHidden()) {
                    rowIndex++;
                    continue;
                }

                float cellHeight = currentRow == null ? sheetView.sheet.getDefaultRowHeight() : currentRow.height;
                cellHeight *= scaleFactor;
                if (cellHeight <= 0) {
                    rowIndex++;
                    continue;
                }

                currentY += cellHeight;
                rowIndex++;
            }
        }

        canvas.restore();
        // Example: rows ending at 812.7 with a clip bottom of 800 return 800; rows ending at 640.2
        // return 640.
        return Math.min((int) currentY, clipBounds.bottom);
    }



    /**
     * Returns the argument unchanged when there is no sheet or grid lines are shown; only with
     * grid lines hidden is it capped at headerWidth. Example: 600 with grid lines hidden and
     * headerWidth 50 gives 50.
     */
    public final float clampToHeaderWidth(float canvasViewHeight) {
        SheetModel sheet = sheetView.sheet;
        if (sheet == null || sheet.isShowGridLines()) {
            return canvasViewHeight;
        }

        return Math.min(canvasViewHeight, headerWidth);
    }

    // Writes row number (1-based) into digit buffer, returns digit count
    public final int writeRowNumber(int value) {
        char[] chars = digitChars;
        // Zero needs its own case because the counting loop would give a length of 0; negative
        // values fall through with length 0 and write nothing.
        if (value == 0) {
            chars[0] = '0';
            return 1;
        }
        // Count digits
        int len = 0;
        int tmp = value;
        // Example: 305 counts 3 digits, then the loop below writes it right to left as '3', '0',
        // '5'.
        while (tmp > 0) {
            len++;
            tmp /= 10;
        }
        // Write right to left
        for (int i = len - 1; i >= 0; i--) {
            chars[i] = (char) ('0' + value % 10);
            value /= 10;
        }
        return len;
    }
}
