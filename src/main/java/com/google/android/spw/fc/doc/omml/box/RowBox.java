/*
 * Lays children left to right on one baseline, summing their widths and taking the largest ascent
 * and descent; an empty list yields a zero-sized box.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;

import java.util.List;

public class RowBox extends MathBox {
    private final List<MathBox> children;

    public RowBox(final List<MathBox> children) {
        this.children = children;
    }

    @Override
    public void doMeasure() {
        this.width = 0.0f;
        // Starting from zero means a row never reports a negative ascent or descent, even if every
        // child does.
        this.ascent = 0.0f;
        this.descent = 0.0f;
        for (final MathBox c : this.children) {
            c.measure();
            this.width += c.getWidth();
            this.ascent = Math.max(this.ascent, c.getAscent());
            this.descent = Math.max(this.descent, c.getDescent());
        }
    }

    @Override
    public void draw(final Canvas canvas, float x, final float baseline) {
        for (final MathBox c : this.children) {
            c.draw(canvas, x, baseline);
            x += c.getWidth();
        }
    }

    public boolean isEmpty() {
        return this.children.isEmpty();
    }
}
