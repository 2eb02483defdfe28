/*
 * Draws a content box with a single text string above or below it, stretched horizontally to
 * exactly the content's width. doMeasure records the string's font ascent, font descent and
 * unscaled width, and reserves the full font height plus a gap on the chosen side. draw paints the
 * content, scales the canvas along x, and draws the string at the computed baseline. draw reads
 * the fields set during measuring, so measure must run first.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 组字符（{@code groupChr}）：在内容上方或下方画出组字符，
 * 如 U+23DE（上组大括号 ⏞）、U+23DF（下组大括号 ⏟）。
 *
 * <p>组字符横向拉伸以贴合内容宽度。
 */
public class GroupChrBox extends MathBox {

    private static final float GAP_RATIO = 0.05f;
    /** 组字符相对内容的字号比例。 */
    private static final float CHR_SCALE = 0.90f;

    private final MathBox content;
    private final String chr;
    private final boolean top;
    private final float gap;
    private final Paint chrPaint;

    // 测量得到组字符自然度量（到基线的距离），用于纵向定位。
    private float chrAscent;
    private float chrDescent;
    private float chrNaturalWidth;

    public GroupChrBox(MathBox content, String chr, boolean top, float basePx, MathContext ctx) {
        this.content = content;
        // A null string becomes empty, and draw skips empty strings.
        this.chr = chr == null ? "" : chr;
        this.top = top;
        this.gap = basePx * GAP_RATIO;
        this.chrPaint = ctx.newTextPaint(basePx * CHR_SCALE, /*italic=*/false, /*bold=*/false);
    }

    @Override
    public void doMeasure() {
        content.measure();

        Paint.FontMetrics fm = chrPaint.getFontMetrics();
        // Paint font metrics give the ascent as a negative offset above the baseline, so it is
        // negated into a positive distance.
        chrAscent = -fm.ascent;
        chrDescent = fm.descent;
        chrNaturalWidth = chrPaint.measureText(chr);
        float chrHeight = chrAscent + chrDescent;

        width = content.getWidth();
        if (top) {
            ascent = content.getAscent() + gap + chrHeight;
            descent = content.getDescent();
        } else {
            ascent = content.getAscent();
            descent = content.getDescent() + gap + chrHeight;
        }
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        // 先画内容
        content.draw(canvas, left, baseline);

        if (chrNaturalWidth <= 0 || chr.isEmpty()) return;

        // 横向缩放使组字符宽度等于内容宽度。
        float scaleX = width / chrNaturalWidth;
        float chrBaseline;
        if (top) {
            chrBaseline = baseline - content.getAscent() - gap - chrDescent;
        } else {
            chrBaseline = baseline + content.getDescent() + gap + chrAscent;
        }
        // The save and restore pair keeps the translate and scale from affecting anything drawn
        // afterwards on the canvas.
        canvas.save();
        canvas.translate(left, chrBaseline);
        canvas.scale(scaleX, 1f);
        // 在局部 (0,0) 基线处绘制组字符（横向拉伸保证与内容等宽）。
        canvas.drawText(chr, 0, 0, chrPaint);
        canvas.restore();
    }
}
