/*
 * Surrounds a content box with equal padding on all four sides and strokes a frame along the
 * padded outline. doMeasure grows the width by two paddings and grows the ascent and descent by
 * one padding each. draw shifts the content right by the padding and draws each side unless its
 * hide flag is set. Hidden sides keep their padding, so the flags change only what is drawn and
 * never the size.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 边框框（{@code borderBox}）：在内容四周留出内边距并画边框；
 * 按 {@code hide*} 标志可隐藏相应各边。
 */
public class BorderBoxBox extends MathBox {

    /** 内边距占字号的比例。 */
    private static final float PADDING_RATIO = 0.12f;
    /** 边框线相对字号的粗细比例，下限 1px。 */
    private static final float LINE_THICK_RATIO = 0.05f;
    private static final float MIN_LINE_THICK_PX = 1f;

    private final MathBox content;
    private final float padding;
    private final boolean hideTop, hideBot, hideLeft, hideRight;
    private final Paint strokePaint;

    public BorderBoxBox(MathBox content, boolean hideTop, boolean hideBot,
                        boolean hideLeft, boolean hideRight, float basePx, MathContext ctx) {
        this.content = content;
        this.hideTop = hideTop;
        this.hideBot = hideBot;
        this.hideLeft = hideLeft;
        this.hideRight = hideRight;
        this.padding = basePx * PADDING_RATIO;
        // With basePx 10, the padding is 1.2 and the stroke width of 0.5 is raised to the 1px
        // floor.
        this.strokePaint = ctx.newStrokePaint(Math.max(MIN_LINE_THICK_PX, basePx * LINE_THICK_RATIO));
    }

    @Override
    public void doMeasure() {
        content.measure();
        width = content.getWidth() + 2 * padding;
        ascent = content.getAscent() + padding;
        descent = content.getDescent() + padding;
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        content.draw(canvas, left + padding, baseline);

        float right = left + width;
        // The frame lines run along the box's outer edges, and each stroke is centred on its edge.
        float topY = baseline - ascent;
        float bottomY = baseline + descent;
        if (!hideTop) canvas.drawLine(left, topY, right, topY, strokePaint);
        if (!hideBot) canvas.drawLine(left, bottomY, right, bottomY, strokePaint);
        if (!hideLeft) canvas.drawLine(left, topY, left, bottomY, strokePaint);
        if (!hideRight) canvas.drawLine(right, topY, right, bottomY, strokePaint);
    }
}
