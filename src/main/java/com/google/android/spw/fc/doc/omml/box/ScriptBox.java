/*
 * Attaches an optional superscript and subscript to the right of a base, both starting at the same
 * x after a small gap. The box is as wide as the base plus the gap plus the wider script. Vertical
 * offsets stored by doMeasure are read by draw.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

public class ScriptBox extends MathBox {
    private final MathBox base;
    private final MathBox sup;
    private final MathBox sub;
    private final float fontPx;
    private final float gap;
    private float supRise;
    private float subDrop;
    private static final float GAP_RATIO = 0.04f;
    private static final float SUP_RISE_BASE_RATIO = 0.55f;
    private static final float SUB_DROP_DESCENT_RATIO = 0.5f;
    private static final float SUB_DROP_ASCENT_RATIO = 0.6f;

    public ScriptBox(final MathBox base, final MathBox sup, final MathBox sub, final float fontPx) {
        this.base = base;
        this.sup = sup;
        this.sub = sub;
        this.fontPx = fontPx;
        this.gap = fontPx * GAP_RATIO;
    }

    @Override
    public void doMeasure() {
        this.base.measure();
        this.ascent = this.base.getAscent();
        this.descent = this.base.getDescent();
        float scriptW = 0.0f;
        if (this.sup != null) {
            this.sup.measure();
            // The superscript's bottom sits at 55% of the base ascent, so base ascent 20 and
            // script descent 2 give a rise of 13.
            this.supRise = this.base.getAscent() * 0.55f + this.sup.getDescent();
            this.ascent = Math.max(this.ascent, this.supRise + this.sup.getAscent());
            scriptW = Math.max(scriptW, this.sup.getWidth());
        }
        if (this.sub != null) {
            this.sub.measure();
            // The subscript drop adds half the base descent to 60% of the subscript's own ascent,
            // so 6 and 10 give 9.
            this.subDrop = this.base.getDescent() * 0.5f + this.sub.getAscent() * 0.6f;
            this.descent = Math.max(this.descent, this.subDrop + this.sub.getDescent());
            scriptW = Math.max(scriptW, this.sub.getWidth());
        }
        this.width = this.base.getWidth() + this.gap + scriptW;
    }

    @Override
    public void draw(final Canvas canvas, final float x, final float baseline) {
        this.base.draw(canvas, x, baseline);
        // Scripts are left-aligned here, so a narrower one simply ends short of the box edge.
        final float scriptX = x + this.base.getWidth() + this.gap;
        if (this.sup != null) {
            this.sup.draw(canvas, scriptX, baseline - this.supRise);
        }
        if (this.sub != null) {
            this.sub.draw(canvas, scriptX, baseline + this.subDrop);
        }
    }
}
