/*
 * Wraps another box so that its reported width, ascent and descent can each be zeroed
 * independently, and so that it can be measured without being drawn.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

public class PhantomBox extends MathBox {
    private final MathBox content;
    private final boolean show;
    private final boolean zeroWid;
    private final boolean zeroAsc;
    private final boolean zeroDesc;

    public PhantomBox(final MathBox content, final boolean show, final boolean zeroWid, final boolean zeroAsc, final boolean zeroDesc) {
        this.content = content;
        this.show = show;
        this.zeroWid = zeroWid;
        this.zeroAsc = zeroAsc;
        this.zeroDesc = zeroDesc;
    }

    @Override
    public void doMeasure() {
        // Content is measured even when hidden, so it still reserves whatever space the zero flags
        // leave. For example, all flags false with show off gives a blank of the content's size.
        this.content.measure();
        this.width = (this.zeroWid ? 0.0f : this.content.getWidth());
        this.ascent = (this.zeroAsc ? 0.0f : this.content.getAscent());
        this.descent = (this.zeroDesc ? 0.0f : this.content.getDescent());
    }

    @Override
    public void draw(final Canvas canvas, final float x, final float baseline) {
        if (this.show) {
            this.content.draw(canvas, x, baseline);
        }
    }
}
