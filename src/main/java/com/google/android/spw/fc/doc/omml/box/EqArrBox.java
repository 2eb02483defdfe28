/*
 * Stacks rows vertically with a fixed gap between them and centres each row horizontally within
 * the widest row. doMeasure adds up the row heights and gaps, then centres that total on the math
 * axis so the block lines up with nearby fractions. draw works down from the top, placing each
 * row's baseline by that row's own ascent.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

import java.util.List;

/**
 * 公式组（{@code eqArr}）：多行竖排，各行水平居中。
 */
public class EqArrBox extends MathBox {

    private final List<MathBox> rows;
    private final float fontPx;
    private final MathContext ctx;
    private final float rowGap;

    /** 行间留白占字号的比例。 */
    private static final float ROW_GAP_RATIO = 0.35f;

    public EqArrBox(List<MathBox> rows, float fontPx, MathContext ctx) {
        this.rows = rows;
        this.fontPx = fontPx;
        this.ctx = ctx;
        this.rowGap = fontPx * ROW_GAP_RATIO;
    }

    @Override
    public void doMeasure() {
        float totalH = 0;
        float maxW = 0;
        for (int i = 0; i < rows.size(); i++) {
            MathBox r = rows.get(i);
            r.measure();
            maxW = Math.max(maxW, r.getWidth());
            totalH += r.getHeight();
            // n rows get n−1 gaps.
            if (i > 0) totalH += rowGap;
        }
        width = maxW;
        // 与分式一致对齐数学轴：整体中心位于数学轴，上下各占一半高度
        float axis = ctx.axisHeight(fontPx);
        float half = totalH / 2f;
        // With fontPx 20 the axis is 5.2, so a total height of 40 gives an ascent of 25.2 and a
        // descent of 14.8.
        ascent = half + axis;
        descent = half - axis;
        if (descent < 0) { descent = 0; }
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        float top = baseline - ascent;
        float y = top;
        for (MathBox r : rows) {
            float x = left + (width - r.getWidth()) / 2f;
            r.draw(canvas, x, y + r.getAscent());
            y += r.getHeight() + rowGap;
        }
    }
}
