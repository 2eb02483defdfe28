/*
 * Renders a single text run with a paint from the math context, sizing itself from the paint's
 * font metrics.
 */
package com.google.android.spw.fc.doc.omml.box;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextBox extends MathBox {
    private final String text;
    private final Paint paint;

    public TextBox(final String text, final float sizePx, final boolean bold, final boolean italic, final MathContext ctx) {
        // Null text becomes an empty string, which gives zero width.
        this.text = ((text == null) ? "" : text);
        this.paint = ctx.newTextPaint(sizePx, bold, italic);
    }

    @Override
    public void doMeasure() {
        final Paint.FontMetrics fm = this.paint.getFontMetrics();
        // Android reports ascent as a negative value above the baseline, so it is flipped to a
        // positive height.
        this.ascent = -fm.ascent;
        this.descent = fm.descent;
        this.width = this.paint.measureText(this.text);
    }

    @Override
    public void draw(final Canvas canvas, final float x, final float baseline) {
        canvas.drawText(this.text, x, baseline, this.paint);
    }
}
