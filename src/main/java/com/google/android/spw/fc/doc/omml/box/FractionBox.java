/*
 * Stacks a numerator over a denominator around a horizontal bar drawn on the math axis. The bar
 * extends sidePad past the wider of the two parts on each side. doMeasure derives the ascent and
 * descent from the gap, half the bar thickness and the axis height. draw recomputes the bar
 * position from the axis and hangs each part from it, so the two methods must use the same
 * formula.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 分式（{@code f}）：上分子 + 横线 + 下分母，横线位于数学轴上。
 */
public class FractionBox extends MathBox {

    /** 分子/分母与横线的间隙占分式字号的比例。 */
    private static final float GAP_RATIO = 0.16f;
    /** 横线粗细占分式字号的比例，下限 1px。 */
    private static final float BAR_THICK_RATIO = 0.05f;
    private static final float MIN_BAR_THICK_PX = 1f;
    /** 横线两端超出内容的宽度占字号的比例。 */
    private static final float SIDE_PAD_RATIO = 0.15f;

    private final MathBox num;
    private final MathBox den;
    private final float fontPx;
    private final MathContext ctx;
    private final float gap;
    private final float barThick;
    private final float sidePad;
    private final Paint barPaint;

    public FractionBox(MathBox num, MathBox den, float fontPx, MathContext ctx) {
        this.num = num;
        this.den = den;
        this.fontPx = fontPx;
        this.ctx = ctx;
        this.gap = fontPx * GAP_RATIO;
        this.barThick = Math.max(MIN_BAR_THICK_PX, fontPx * BAR_THICK_RATIO);
        this.sidePad = fontPx * SIDE_PAD_RATIO;
        this.barPaint = ctx.newStrokePaint(barThick);
    }

    @Override
    public void doMeasure() {
        num.measure();
        den.measure();
        float contentW = Math.max(num.getWidth(), den.getWidth());
        width = contentW + 2 * sidePad;

        float axis = ctx.axisHeight(fontPx);
        // This is the distance from the baseline up to the numerator's bottom: the axis height to
        // the bar's centre, then half the bar, then the gap.
        float ascT = gap + axis + barThick / 2f;
        ascent = ascT + num.getHeight();

        float descT = gap + barThick / 2f;
        // The denominator's bottom lies this far below the baseline. Example with fontPx 20: gap
        // 3.2, bar 1, axis 5.2 and a denominator height of 14 give 3.7 + 14 − 5.2 = 12.5, which
        // the clamp below raises to 14.
        descent = descT + den.getHeight() - axis;
        if (descent < den.getHeight()) {
            descent = den.getHeight();
        }
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        float axis = ctx.axisHeight(fontPx);
        float barY = baseline - axis;
        float contentW = Math.max(num.getWidth(), den.getWidth());
        // 横线
        canvas.drawLine(left, barY, left + width, barY, barPaint);
        // 分子：在内容宽度内水平居中
        float numLeft = left + sidePad + (contentW - num.getWidth()) / 2f;
        float numBaseline = barY - gap - barThick / 2f - num.getDescent();
        num.draw(canvas, numLeft, numBaseline);
        // 分母
        float denLeft = left + sidePad + (contentW - den.getWidth()) / 2f;
        float denBaseline = barY + gap + barThick / 2f + den.getAscent();
        den.draw(canvas, denLeft, denBaseline);
    }
}
