package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.graphics.PaintPool;
import app.shape.BoundsProvider;
import com.google.android.spw.system.ControlContext;

/** Draws a shape of a page: its outline in its border's colour and width. */
public final class ItemRenderer {
    private ItemRenderer() {
    }

    public static void drawShape(Canvas canvas, ControlContext control, int docType, BoundsProvider item, Rect bounds, float scale) {
        if (item == null || item.border == null) {
            return;
        }
        Paint paint = PaintPool.obtain();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(item.border.getColor());
        paint.setStrokeWidth(Math.max(1f, item.border.getWidth() * scale));
        canvas.save();
        canvas.rotate(item.getRotation(), bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawRect(bounds, paint);
        canvas.restore();
    }

    /** A slide's shape drawn in its own bounds at the scale. */
    public static void drawItem(Canvas canvas, ControlContext control, int docType, BoundsProvider item, float scale) {
        drawShape(canvas, control, docType, item, render.PageRenderer.scaledBounds(item, scale), scale);
    }
}
