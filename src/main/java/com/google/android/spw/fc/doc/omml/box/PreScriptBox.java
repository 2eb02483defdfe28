/*
 * Places an optional superscript and subscript to the left of a base box. Both scripts are
 * right-aligned in a shared column as wide as the wider script, followed by a small gap and then
 * the base. The script offsets computed in doMeasure are reused by draw.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

public class PreScriptBox extends MathBox {
    private final MathBox base;
    private final MathBox sup;
    private final MathBox sub;
    private final float gap;
    private float supRise;
    private float subDrop;
    private float scriptWidth;
    private static final float GAP_RATIO = 0.04f;
    private static final float SUP_RISE_BASE_RATIO = 0.55f;
    private static final float SUB_DROP_DESCENT_RATIO = 0.5f;
    private static final float SUB_DROP_ASCENT_RATIO = 0.6f;

    public PreScriptBox(final MathBox base, final MathBox sup, final MathBox sub, final float fontPx) {
        this.base = base;
        this.sup = sup;
        this.sub = sub;
        this.gap = fontPx * GAP_RATIO;
    }

    @Override
    public void doMeasure() {
        this.base.measure();
        this.ascent = this.base.getAscent();
        this.descent = this.base.getDescent();
        this.scriptWidth = 0.0f;
        if (this.sup != null) {
            this.sup.measure();
            // The rise puts the superscript's bottom at 55% of the base ascent. With base ascent
            // 20 and superscript descent 3, the baseline rises 14 and the bottom sits at 11.
            this.supRise = this.base.getAscent() * 0.55f + this.sup.getDescent();
            this.ascent = Math.max(this.ascent, this.supRise + this.sup.getAscent());
            this.scriptWidth = Math.max(this.scriptWidth, this.sup.getWidth());
        }
        if (this.sub != null) {
            this.sub.measure();
            // With base descent 6 and subscript ascent 10, the subscript baseline drops 3 + 6 = 9.
            this.subDrop = this.base.getDescent() * 0.5f + this.sub.getAscent() * 0.6f;
            this.descent = Math.max(this.descent, this.subDrop + this.sub.getDescent());
            this.scriptWidth = Math.max(this.scriptWidth, this.sub.getWidth());
        }
        this.width = this.scriptWidth + this.gap + this.base.getWidth();
    }

    @Override
    public void draw(final Canvas canvas, final float x, final float baseline) {
        if (this.sup != null) {
            // Right alignment: if the superscript is 12 wide and the subscript 8, the subscript
            // starts 4 in from x.
            this.sup.draw(canvas, x + this.scriptWidth - this.sup.getWidth(), baseline - this.supRise);
        }
        if (this.sub != null) {
            this.sub.draw(canvas, x + this.scriptWidth - this.sub.getWidth(), baseline + this.subDrop);
        }
        this.base.draw(canvas, x + this.scriptWidth + this.gap, baseline);
    }
}
