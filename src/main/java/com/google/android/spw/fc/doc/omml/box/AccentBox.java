/*
 * Stacks a smaller, upright accent string above a base expression and centres both in the wider of
 * the two. doMeasure measures the base and the accent and takes the larger width. It extends the
 * ascent by the accent's full height plus a gap and keeps the base's descent. draw places the base
 * on the given baseline and lifts the accent so its bottom sits one gap above the base's top.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

/**
 * 重音记号（{@code acc}）：记号画在基础表达式的<strong>上方</strong>。
 *
 * <p>记号文本以记号字号绘制，水平居中于基础之上，两者间留一条小间隙。
 */
public class AccentBox extends MathBox {

    /** 记号字号相对基础字号的比例。 */
    private static final float ACCENT_SCALE = 0.80f;

    /** 记号与基础间隙占字号的比例。 */
    private static final float GAP_RATIO = 0.02f;

    private final MathBox content;
    private final TextBox accent;
    private final float gap;

    public AccentBox(MathBox content, String accentStr, float basePx, MathContext ctx) {
        this.content = content;
        this.accent = new TextBox(accentStr, basePx * ACCENT_SCALE,
                /*italic=*/false, /*bold=*/false, ctx);
        this.gap = basePx * GAP_RATIO;
    }

    @Override
    public void doMeasure() {
        content.measure();
        accent.measure();

        width = Math.max(content.getWidth(), accent.getWidth());

        // 基线即基础的基线；记号位于基线上方。
        float baseTop = content.getAscent() + gap;
        // Example: basePx 20 gives a gap of 0.4, so a base ascent of 14 and an accent height of 12
        // give an ascent of 26.4.
        ascent = accent.getHeight() + baseTop;
        descent = content.getDescent();
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        // 基础水平居中
        float contentX = left + (width - content.getWidth()) / 2f;
        content.draw(canvas, contentX, baseline);

        // 记号水平居中绘制在其上方
        float accentX = left + (width - accent.getWidth()) / 2f;
        float accentBaseline = baseline - content.getAscent() - gap - accent.getDescent();
        accent.draw(canvas, accentX, accentBaseline);
    }
}
