/*
 * Draws a base expression with a horizontal rule of exactly its width, either above or below it as
 * chosen by top. doMeasure adds the gap and the rule thickness to the ascent or the descent on
 * that side only. draw paints the content at the given baseline and then strokes the rule inside
 * the band that was reserved for it.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 横线（{@code bar}）：在内容上方或下方画一条与内容等宽的横线。
 */
public class BarBox extends MathBox {

    /** 横线相对主字号的粗细比例，下限 1px。 */
    private static final float LINE_THICK_RATIO = 0.05f;
    private static final float MIN_LINE_THICK_PX = 1f;
    /** 内容与横线的垂直间隙占字号的比例。 */
    private static final float GAP_RATIO = 0.12f;

    private final MathBox content;
    private final boolean top;
    private final float gap;
    private final Paint strokePaint;
    private final float lineThick;

    public BarBox(MathBox content, boolean top, float basePx, MathContext ctx) {
        this.content = content;
        this.top = top;
        this.gap = basePx * GAP_RATIO;
        // The 1px floor applies whenever basePx is below 20; for example, basePx 12 gives 0.6,
        // which is raised to 1.
        this.lineThick = Math.max(MIN_LINE_THICK_PX, basePx * LINE_THICK_RATIO);
        this.strokePaint = ctx.newStrokePaint(lineThick);
    }

    @Override
    public void doMeasure() {
        content.measure();
        width = content.getWidth();
        if (top) {
            ascent = content.getAscent() + gap + lineThick;
            descent = content.getDescent();
        } else {
            ascent = content.getAscent();
            descent = content.getDescent() + gap + lineThick;
        }
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        content.draw(canvas, left, baseline);

        float lineY;
        if (top) {
            // The y value is the stroke's centre, so adding half the thickness keeps the whole
            // stroke inside the band reserved in doMeasure.
            lineY = baseline - content.getAscent() - gap - lineThick / 2f;
        } else {
            lineY = baseline + content.getDescent() + gap + lineThick / 2f;
        }
        canvas.drawLine(left, lineY, left + width, lineY, strokePaint);
    }
}
