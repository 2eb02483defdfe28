/*
 * Lays out a grid of cells with fixed gaps between columns and between rows. Each column is as
 * wide as its widest cell, and each row is as tall as its largest ascent plus its largest descent.
 * doMeasure fills the column and row arrays that draw later reads, so measure must run before
 * draw. The whole grid is centred on the math axis, and each cell is centred in its column on its
 * row's shared baseline.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

/**
 * 矩阵（{@code m}）：网格排列，列间留白，每行以基线对齐、整体吸附数学轴。
 */
public class MatrixBox extends MathBox {

    private final MathBox[][] cells;   // [row][col]
    private final int rows;
    private final int cols;
    private final float fontPx;
    private final MathContext ctx;
    private final float colGap;
    private final float rowGap;

    private float[] colWidths;
    private float[] rowAscents;   // 每行的基线上高度
    private float[] rowDescents;  // 每行的基线下深度

    /** 列间留白占字号的比例。 */
    private static final float COL_GAP_RATIO = 0.55f;
    /** 行间留白占字号的比例。 */
    private static final float ROW_GAP_RATIO = 0.30f;

    public MatrixBox(MathBox[][] cells, float fontPx, MathContext ctx) {
        this.cells = cells;
        this.rows = cells.length;
        // The column count comes from the first row, so every row needs at least that many entries
        // or the loops index past its end.
        this.cols = rows > 0 ? cells[0].length : 0;
        this.fontPx = fontPx;
        this.ctx = ctx;
        this.colGap = fontPx * COL_GAP_RATIO;
        this.rowGap = fontPx * ROW_GAP_RATIO;
    }

    @Override
    public void doMeasure() {
        colWidths = new float[cols];
        rowAscents = new float[rows];
        rowDescents = new float[rows];

        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                MathBox cell = cells[r][c];
                // Null cells are skipped; a column made only of nulls keeps a width of 0 but still
                // takes its gap.
                if (cell == null) continue;
                cell.measure();
                colWidths[c] = Math.max(colWidths[c], cell.getWidth());
                rowAscents[r] = Math.max(rowAscents[r], cell.getAscent());
                rowDescents[r] = Math.max(rowDescents[r], cell.getDescent());
            }
        }

        float totalW = 0;
        for (int c = 0; c < cols; c++) totalW += colWidths[c];
        if (cols > 1) totalW += colGap * (cols - 1);

        float totalH = 0;
        for (int r = 0; r < rows; r++) totalH += rowAscents[r] + rowDescents[r];
        if (rows > 1) totalH += rowGap * (rows - 1);

        width = totalW;
        // 矩阵整体以数学轴对齐：上下占一半高度
        float axis = ctx.axisHeight(fontPx);
        float half = totalH / 2f;
        // Example: two rows with ascent 10 and descent 4 at fontPx 20 give totalH 34 (including a
        // gap of 6), half 17 and axis 5.2, so the ascent is 22.2 and the descent 11.8.
        ascent = half + axis;
        descent = half - axis;
        if (descent < 0) descent = 0;
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        float rowTop = baseline - ascent;
        for (int r = 0; r < rows; r++) {
            float rowBaseline = rowTop + rowAscents[r];
            float x = left;
            for (int c = 0; c < cols; c++) {
                MathBox cell = cells[r][c];
                if (cell != null) {
                    float cx = x + (colWidths[c] - cell.getWidth()) / 2f; // 列内居中
                    cell.draw(canvas, cx, rowBaseline);
                }
                x += colWidths[c] + colGap;
            }
            rowTop += rowAscents[r] + rowDescents[r] + rowGap;
        }
    }
}
