/*
 * Holds the path, paints and three colors used to draw a graded shadow, plus static color and stop
 * arrays shared by every instance for three- and four-stop gradients. The constructor derives the
 * colors from opaque black, so the fill paint starts at alpha 68. The stroke paint is made fully
 * transparent. loadColors can later rebase all three colors on another base color.
 */
package app.graphics.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaintSet {

    /** Reusable path for the shadow outline. */
    public final Path  shadowPath        = new Path();
    public final Paint shadowStrokePaint = new Paint();
    public final Paint shadowFillPaint   = new Paint();
    public int startColor;
    public int midColor;
    public int endColor;

    public final Paint blurPaint;
    public final Paint blurCopyPaint;
    public static final int[] shadowColors3    = new int[3];
    public static final float[] shadowPositions3 = {0f, 0.5f, 1f};
    public static final int[] shadowColors4    = new int[4];
    /**
     * Stop 0 appears twice, so the first two colors of a four-color gradient both sit at the
     * start.
     */
    public static final float[] shadowPositions4 = {0f, 0f, 0.5f, 1f};

    public ShadowPaintSet() {
        loadColors(0xFF_000000);
        shadowStrokePaint.setColor(0x00_000000);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // The copy is made after the style is set, so it also carries the dither flag and the fill
        // style.
        blurCopyPaint = new Paint(blurPaint);
    }

    /** Derives the start, middle and end colors from {@code baseShadowColor} with alphas 68, 20 and 0. */
    public final void loadColors(int baseShadowColor) {
        startColor = ColorUtils.setAlphaComponent(baseShadowColor, 68);
        midColor   = ColorUtils.setAlphaComponent(baseShadowColor, 20);
        endColor   = ColorUtils.setAlphaComponent(baseShadowColor, 0x00);
        shadowFillPaint.setColor(startColor);
    }
}
