/*
 * Draws a radical sign as a stroked polyline over its radicand, with an optional degree tucked
 * into the sign's upper left. Sizes derive from the font size, and the bar thickness is floored at
 * one pixel. doMeasure and draw must agree on the same geometry: the degree contributes 70% of its
 * width, so it overlaps the sign, and its baseline sits 60% of its ascent below the bar's centre
 * line.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.spw.fc.doc.omml.OmmlRenderer;

public class RadicalBox extends MathBox {
    private final MathBox radicand;
    private final MathBox degree;
    private final float fontPx;
    private final MathContext ctx;
    private final float symbolWidth;
    private final float topPad;
    private final float lineThick;
    private final float rightPad;
    private final Paint strokePaint;
    private static final float SYMBOL_WIDTH_RATIO = 0.60f;
    private static final float TOP_PAD_RATIO = 0.14f;
    private static final float LINE_THICK_RATIO = 0.055f;
    private static final float RIGHT_PAD_RATIO = 0.10f;
    private static final float DEGREE_WIDTH_RATIO = 0.70f;
    private static final float DEGREE_BASELINE_ASCENT_RATIO = 0.60f;
    private static final float STROKE_ENTRY_MID_RATIO = 0.35f;
    private static final float STROKE_VALLEY_X_RATIO = 0.50f;
    private static final float STROKE_P2_X_RATIO = 0.28f;
    private static final float STROKE_P2_Y_RATIO = 0.65f;
    private static final float STROKE_TOP_X_RATIO = 0.72f;
    private static final float MIN_LINE_THICK_PX = 1.0f;

    public RadicalBox(final MathBox radicand, final MathBox degree, final float fontPx, final MathContext ctx) {
        this.radicand = radicand;
        this.degree = degree;
        this.fontPx = fontPx;
        this.ctx = ctx;
        this.symbolWidth = fontPx * SYMBOL_WIDTH_RATIO;
        this.topPad = fontPx * TOP_PAD_RATIO;
        // With fontPx 10 the scaled thickness is 0.55, so the one-pixel floor applies.
        this.lineThick = Math.max(MIN_LINE_THICK_PX, fontPx * LINE_THICK_RATIO);
        this.rightPad = fontPx * RIGHT_PAD_RATIO;
        this.strokePaint = ctx.newStrokePaint(this.lineThick);
    }

    @Override
    public void doMeasure() {
        this.radicand.measure();
        float degW = 0.0f;
        if (this.degree != null) {
            this.degree.measure();
            degW = this.degree.getWidth() * DEGREE_WIDTH_RATIO;
        }
        // The right pad lets the bar run past the end of the radicand.
        this.width = degW + this.symbolWidth + this.radicand.getWidth() + this.rightPad;
        // The full bar thickness is counted above the radicand's top pad because the bar is
        // stroked about topY, its centre line.
        this.ascent = this.radicand.getAscent() + this.topPad + this.lineThick;
        if (this.degree != null) {
            // The degree rises above the bar's centre line by the part of its ascent not overlapped.
            this.ascent = Math.max(this.ascent, this.radicand.getAscent() + this.topPad + this.lineThick / 2.0f
                    + this.degree.getAscent() * (1.0f - DEGREE_BASELINE_ASCENT_RATIO));
        }
        this.descent = this.radicand.getDescent();
    }

    @Override
    public void draw(final Canvas canvas, float x, final float baseline) {
        float symbolStart = x;
        if (this.degree != null) {
            symbolStart += this.degree.getWidth() * DEGREE_WIDTH_RATIO;
        }
        final float ix = symbolStart + this.symbolWidth;
        // topY is the bar's centre, half a thickness above the padded radicand top, so the
        // stroke's upper edge meets the measured ascent.
        final float topY = baseline - this.radicand.getAscent() - this.topPad - this.lineThick / 2.0f;
        final float bottomY = baseline + this.radicand.getDescent();
        // The stroke enters at 35% of the radicand ascent above the baseline and bends 65% of the
        // way down. It reaches its lowest point at the radicand's descent, then climbs to the bar.
        final float entryMidY = baseline - this.radicand.getAscent() * STROKE_ENTRY_MID_RATIO;
        final float p2Y = entryMidY + (bottomY - entryMidY) * STROKE_P2_Y_RATIO;
        OmmlRenderer.drawPolyline(canvas, this.strokePaint, symbolStart, entryMidY, symbolStart + this.symbolWidth * STROKE_P2_X_RATIO, p2Y, symbolStart + this.symbolWidth * STROKE_VALLEY_X_RATIO, bottomY, symbolStart + this.symbolWidth * STROKE_TOP_X_RATIO, topY, ix + this.radicand.getWidth() + this.rightPad, topY);
        this.radicand.draw(canvas, ix, baseline);
        if (this.degree != null) {
            // The degree's top lands 40% of its ascent above the bar centre, matching the ascent
            // reserved in doMeasure.
            this.degree.draw(canvas, x, topY + this.degree.getAscent() * DEGREE_BASELINE_ASCENT_RATIO);
        }
    }
}
