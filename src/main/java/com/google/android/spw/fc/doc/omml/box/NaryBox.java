/*
 * Lays out an n-ary operator: an operator glyph with optional upper and lower limits and an
 * optional body to its right. In under-over mode the limits stack centred above and below the
 * operator; otherwise they sit as scripts to its right. doMeasure measures every child first and
 * stores stackWidth, supRise and subDrop, which draw then reads, so a box must be measured before
 * it is drawn. The body follows on the same baseline after a gap of a tenth of the font size.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

public class NaryBox extends MathBox {
    private final MathBox op;
    private final MathBox sub;
    private final MathBox sup;
    private final MathBox body;
    private final boolean underOver;
    private final float fontPx;
    private final float gap;
    private final float bodyGap;
    private float stackWidth;
    private float supRise;
    private float subDrop;
    private static final float GAP_RATIO = 0.08f;
    private static final float SUP_RISE_RATIO = 0.62f;
    private static final float SUB_DROP_RATIO = 0.62f;
    private static final float BODY_GAP_RATIO = 0.10f;

    public NaryBox(final MathBox op, final MathBox sup, final MathBox sub, final MathBox body, final boolean underOver, final float fontPx) {
        this.op = op;
        this.sup = sup;
        this.sub = sub;
        this.body = body;
        this.underOver = underOver;
        this.fontPx = fontPx;
        // Gaps scale with the font size: with fontPx 20 the limit gap is 1.6 and the body gap is
        // 2.
        this.gap = fontPx * GAP_RATIO;
        this.bodyGap = fontPx * BODY_GAP_RATIO;
    }

    @Override
    public void doMeasure() {
        this.op.measure();
        if (this.sup != null) {
            this.sup.measure();
        }
        if (this.sub != null) {
            this.sub.measure();
        }
        if (this.body != null) {
            this.body.measure();
        }
        // In the stacked case the column is as wide as its widest member, so operator 20, upper 30
        // and lower 10 give 30. Each limit adds a gap plus its height to the side it sits on.
        if (this.underOver) {
            this.stackWidth = this.op.getWidth();
            if (this.sup != null) {
                this.stackWidth = Math.max(this.stackWidth, this.sup.getWidth());
            }
            if (this.sub != null) {
                this.stackWidth = Math.max(this.stackWidth, this.sub.getWidth());
            }
            this.ascent = this.op.getAscent();
            this.descent = this.op.getDescent();
            if (this.sup != null) {
                this.ascent = this.op.getAscent() + this.gap + this.sup.getHeight();
            }
            if (this.sub != null) {
                this.descent = this.op.getDescent() + this.gap + this.sub.getHeight();
            }
            this.width = this.stackWidth;
        }
        else {
            // In the script case the upper limit's baseline rises 62% of the operator's ascent and
            // the lower one drops 62% of its descent. With operator ascent 20 and limit ascent 8,
            // the rise is 12.4 and the box ascent becomes 20.4.
            this.ascent = this.op.getAscent();
            this.descent = this.op.getDescent();
            float scriptW = 0.0f;
            if (this.sup != null) {
                this.supRise = this.op.getAscent() * 0.62f;
                this.ascent = Math.max(this.ascent, this.supRise + this.sup.getAscent());
                scriptW = Math.max(scriptW, this.sup.getWidth());
            }
            if (this.sub != null) {
                this.subDrop = this.op.getDescent() * 0.62f;
                this.descent = Math.max(this.descent, this.subDrop + this.sub.getDescent());
                scriptW = Math.max(scriptW, this.sub.getWidth());
            }
            this.width = this.op.getWidth() + scriptW;
        }
        // The body shares the baseline, so it can only widen the box and raise its ascent or
        // descent.
        if (this.body != null) {
            this.width += this.bodyGap + this.body.getWidth();
            this.ascent = Math.max(this.ascent, this.body.getAscent());
            this.descent = Math.max(this.descent, this.body.getDescent());
        }
    }

    @Override
    public void draw(final Canvas canvas, float x, final float baseline) {
        if (this.underOver) {
            final float opX = x + (this.stackWidth - this.op.getWidth()) / 2.0f;
            this.op.draw(canvas, opX, baseline);
            if (this.sup != null) {
                final float supX = x + (this.stackWidth - this.sup.getWidth()) / 2.0f;
                // Setting the upper limit's baseline its own descent above the operator's top
                // leaves exactly the gap between them.
                this.sup.draw(canvas, supX, baseline - this.op.getAscent() - this.gap - this.sup.getDescent());
            }
            if (this.sub != null) {
                final float subX = x + (this.stackWidth - this.sub.getWidth()) / 2.0f;
                this.sub.draw(canvas, subX, baseline + this.op.getDescent() + this.gap + this.sub.getAscent());
            }
            x += this.stackWidth;
        }
        else {
            this.op.draw(canvas, x, baseline);
            final float afterOp = x + this.op.getWidth();
            if (this.sup != null) {
                this.sup.draw(canvas, afterOp, baseline - this.supRise);
            }
            if (this.sub != null) {
                this.sub.draw(canvas, afterOp, baseline + this.subDrop);
            }
            // Script width is recomputed here so the body starts where doMeasure counted the
            // scripts as ending.
            float scriptW = 0.0f;
            if (this.sup != null) {
                scriptW = Math.max(scriptW, this.sup.getWidth());
            }
            if (this.sub != null) {
                scriptW = Math.max(scriptW, this.sub.getWidth());
            }
            x = afterOp + scriptW;
        }
        if (this.body != null) {
            this.body.draw(canvas, x + this.bodyGap, baseline);
        }
    }
}
