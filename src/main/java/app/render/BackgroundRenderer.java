/*
 * Strokes a floating picture's border as a rectangle around dst, in the border's colour, with the
 * border width scaled by the zoom.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.shape.BoundsProvider;
import app.graphics.PaintPool;
import com.google.android.spw.system.ControlContext;

/** Draws the frame of a floating picture behind it: its border, where it has one. */
public final class BackgroundRenderer {
    private BackgroundRenderer() {
    }

    public static void draw(Canvas canvas, ControlContext control, int docType, BoundsProvider sprite, Rect dst, float scale) {
        // Draws nothing when there is no sprite, no border, or a border width of zero or less.
        if (sprite == null || sprite.border == null || sprite.border.getWidth() <= 0) {
            return;
        }
        android.graphics.Paint paint = PaintPool.obtain();
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setColor(sprite.border.getColor());
        // Keeps the stroke at least 1 px wide: width 2 at scale 0.25 gives 0.5, so 1 is drawn.
        paint.setStrokeWidth(Math.max(1f, sprite.border.getWidth() * scale));
        canvas.drawRect(dst, paint);
    }
}
