/*
 * Places a limit expression, centred, above or below a base as chosen by lower, separated by a gap
 * of 8% of fontPx. doMeasure adds the gap and the limit's full height to the ascent or the descent
 * on that side. draw centres both parts in the wider of the two. It sets the limit's baseline so
 * that the limit's nearer edge lies one gap from the base.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

/**
 * 上下限（{@code limUpp} / {@code limLow}）：在基础上方（上限）或下方（下限）附加表达式。
 */
public class LimBox extends MathBox {

    private static final float GAP_RATIO = 0.08f;

    private final MathBox base;
    private final MathBox lim;
    private final boolean lower;
    private final float gap;

    public LimBox(MathBox base, MathBox lim, boolean lower, float fontPx) {
        this.base = base;
        this.lim = lim;
        this.lower = lower;
        this.gap = fontPx * GAP_RATIO;
    }

    @Override
    public void doMeasure() {
        base.measure();
        lim.measure();
        width = Math.max(base.getWidth(), lim.getWidth());

        if (lower) {
            ascent = base.getAscent();
            descent = base.getDescent() + gap + lim.getHeight();
        } else {
            ascent = base.getAscent() + gap + lim.getHeight();
            descent = base.getDescent();
        }
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        // 基础水平居中
        float baseX = left + (width - base.getWidth()) / 2f;
        base.draw(canvas, baseX, baseline);

        // 限水平居中
        float limX = left + (width - lim.getWidth()) / 2f;
        if (lower) {
            // Example: a base descent of 4, a gap of 1.6 and a limit ascent of 7 put the limit's
            // baseline 12.6 below the main baseline.
            float limBaseline = baseline + base.getDescent() + gap + lim.getAscent();
            lim.draw(canvas, limX, limBaseline);
        } else {
            float limBaseline = baseline - base.getAscent() - gap - lim.getDescent();
            lim.draw(canvas, limX, limBaseline);
        }
    }
}
