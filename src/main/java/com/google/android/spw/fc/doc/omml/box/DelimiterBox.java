/*
 * Places content between an optional opening delimiter and an optional closing delimiter, drawn as
 * vector strokes rather than glyphs and stretched to the content's height plus a margin. doMeasure
 * sets the delimiter width dw and the box size. draw reads dw, ascent and descent directly, so
 * measure must run before draw. A null or empty delimiter string removes that side and its
 * padding, and only the first character of a delimiter string selects its shape.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 定界符（{@code d}）：将内容置于开闭定界符之间。
 *
 * <p>内容之前/之后各有一个定界符框。小括号与花括号绘制为贝塞尔曲线；
 * {@code [ ] | ∣ ∥} 绘制为粗细按字号比例的直线笔画。
 */
public class DelimiterBox extends MathBox {

    // 以下比例均相对主字号。
    private static final float DELIM_WIDTH_RATIO = 0.28f;
    private static final float LINE_THICK_RATIO = 0.05f;
    private static final float MIN_LINE_THICK_PX = 1f;
    private static final float HEIGHT_MARGIN_RATIO = 0.08f;
    private static final float SIDE_PAD_RATIO = 0.06f;
    private static final float DOUBLE_BAR_LEFT_RATIO = 0.35f;
    private static final float DOUBLE_BAR_RIGHT_RATIO = 0.65f;
    private static final float BRACE_WAIST_RATIO = 0.40f;

    private final String begChr;
    private final String endChr;
    private final MathBox content;
    private final float fontPx;
    private final MathContext ctx;

    private float dw;        // 单个定界符框的宽度
    private final float sidePad;
    private final float lineThick;

    public DelimiterBox(String begChr, String endChr, MathBox content, float fontPx, MathContext ctx) {
        this.begChr = begChr;
        this.endChr = endChr;
        this.content = content;
        this.fontPx = fontPx;
        this.ctx = ctx;
        this.sidePad = fontPx * SIDE_PAD_RATIO;
        this.lineThick = Math.max(MIN_LINE_THICK_PX, fontPx * LINE_THICK_RATIO);
    }

    @Override
    public void doMeasure() {
        content.measure();
        // 定界符略高于内容
        float extra = content.getHeight() * HEIGHT_MARGIN_RATIO;
        ascent = content.getAscent() + extra;
        descent = content.getDescent() + extra;

        // The delimiter width depends only on the font size, not on the content's height; fontPx
        // 20 gives a dw of 5.6.
        dw = fontPx * DELIM_WIDTH_RATIO;
        boolean hasBeg = !isEmpty(begChr);
        boolean hasEnd = !isEmpty(endChr);
        float w = content.getWidth();
        // Each delimiter that is present adds its own width plus one side pad between it and the
        // content.
        w += hasBeg ? (dw + sidePad) : 0;
        w += hasEnd ? (dw + sidePad) : 0;
        width = w;
    }

    @Override
    public void draw(Canvas canvas, float left, float baseline) {
        float top = baseline - ascent;
        float bot = baseline + descent;

        float x = left;
        if (!isEmpty(begChr)) {
            drawDelim(canvas, begChr, x, top, bot, /*opening=*/true);
            x += dw + sidePad;
        }
        content.draw(canvas, x, baseline);
        x += content.getWidth();
        if (!isEmpty(endChr)) {
            // The side pad comes before the closing delimiter, matching the gap after the opening
            // one.
            drawDelim(canvas, endChr, x + sidePad, top, bot, /*opening=*/false);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private void drawDelim(Canvas canvas, String chr, float x, float top, float bot, boolean opening) {
        // Paints come from the context cache keyed by width, so repeated delimiters reuse one
        // Paint.
        Paint p = ctx.newStrokePaint(lineThick);
        float x0 = x;
        float x1 = x + dw;
        float midX = (x0 + x1) / 2f;

        // Both call sites in draw check isEmpty first, so charAt(0) always has a character to
        // read.
        switch (chr.charAt(0)) {
            case '(':
            case ')':
                drawParen(canvas, p, x0, x1, top, bot, opening);
                break;
            case '{':
                drawBrace(canvas, p, x0, x1, top, bot, true);
                break;
            case '}':
                drawBrace(canvas, p, x0, x1, top, bot, false);
                break;
            case '[':
                canvas.drawLine(x0, top, x0, bot, p);
                canvas.drawLine(x0, top, x1, top, p);
                canvas.drawLine(x0, bot, x1, bot, p);
                break;
            case ']':
                canvas.drawLine(x1, top, x1, bot, p);
                canvas.drawLine(x0, top, x1, top, p);
                canvas.drawLine(x0, bot, x1, bot, p);
                break;
            case '|':
            case '\u2223': // ∣
                canvas.drawLine(midX, top, midX, bot, p);
                break;
            case '\u2225': // ∥
                // The two bars sit at 35% and 65% of dw; with a dw of 5.6 they fall at x0+1.96 and
                // x0+3.64.
                canvas.drawLine(x0 + dw * DOUBLE_BAR_LEFT_RATIO, top, x0 + dw * DOUBLE_BAR_LEFT_RATIO, bot, p);
                canvas.drawLine(x0 + dw * DOUBLE_BAR_RIGHT_RATIO, top, x0 + dw * DOUBLE_BAR_RIGHT_RATIO, bot, p);
                break;
            default:
                // 其余按小括号处理
                drawParen(canvas, p, x0, x1, top, bot, opening);
                break;
        }
    }

    /** 绘制小括号的贝塞尔曲线；{@code opening} 为 true 时为 {@code (}。 */
    private void drawParen(Canvas canvas, Paint p, float x0, float x1, float top, float bot, boolean opening) {
        Path path = new Path();
        float midY = (top + bot) / 2f;
        if (opening) {
            // The curve runs from the top-right corner to the bottom-right corner with its control
            // point at the left middle, so it bows left; the closing case mirrors this.
            path.moveTo(x1, top);
            path.quadTo(x0, midY, x1, bot);
        } else {
            path.moveTo(x0, top);
            path.quadTo(x1, midY, x0, bot);
        }
        canvas.drawPath(path, p);
    }

    /** 绘制花括号；{@code opening} 为 true 时为 {@code {}，尖端朝左。 */
    private void drawBrace(Canvas canvas, Paint p, float x0, float x1, float top, float bot, boolean opening) {
        Path path = new Path();
        float midY = (top + bot) / 2f;
        float w = (x1 - x0);
        // The waist is the vertical spine 40% of the way across from x0, and the point at x0 on
        // the middle line forms the tip; for a width of 10 the spine is at x0+4.
        float waist = x0 + w * BRACE_WAIST_RATIO;
        if (opening) {
            path.moveTo(x1, top);
            path.quadTo(waist, top, waist, (top + midY) / 2f);
            path.lineTo(x0, midY);
            path.lineTo(waist, (midY + bot) / 2f);
            path.quadTo(waist, bot, x1, bot);
        } else {
            path.moveTo(x0, top);
            // The spine is mirrored by measuring from x1, so the tip points right at x1.
            path.quadTo(x1 - w * BRACE_WAIST_RATIO, top, x1 - w * BRACE_WAIST_RATIO, (top + midY) / 2f);
            path.lineTo(x1, midY);
            path.lineTo(x1 - w * BRACE_WAIST_RATIO, (midY + bot) / 2f);
            path.quadTo(x1 - w * BRACE_WAIST_RATIO, bot, x0, bot);
        }
        canvas.drawPath(path, p);
    }
}
