package paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import app.graphics.ColorUtils;
import app.image.ImageRenderer;
import app.shader.ExtraInfo;

import app.shape.BoundsProvider;
import com.google.android.spw.system.ControlContext;

/** Draws what lies behind a picture of a shape: the picture's own frame. */
public final class BackgroundRenderer {
    private BackgroundRenderer() {
    }

    public static void drawBackground(Canvas canvas, ControlContext control, int docType, BoundsProvider image, Rect rect, float scale) {
        app.render.BackgroundRenderer.draw(canvas, control, docType, image, rect, scale);
    }

    /**
     * A fill (a slide's or a cell's background) drawn into rect: a solid colour (mode 0, kept in
     * tileIndex, and taken as the colour drawn), a picture stretched over it (mode 3) or the fill's
     * shader (gradients, tiles).
     */
    public static void drawLayer(Canvas canvas, ControlContext control, int docType, ExtraInfo fill, Rect rect, float scale, Paint paint) {
        if (fill == null) {
            return;
        }
        if (fill.mode == 0) {
            paint.setColor(fill.tileIndex);
            canvas.drawRect(rect, paint);
            ColorUtils.capturedColor.set(fill.tileIndex);
        } else if (fill.mode == 3) {
            ImageRenderer.INSTANCE.drawImage(canvas, control, docType, fill.resolveSource(control), rect.left, rect.top, scale,
                    rect.width(), rect.height(), fill.effect, null);
        } else if (fill.shader != null) {
            Shader shader = fill.shader.createShader(control, docType, rect);
            if (shader != null) {
                Paint shaded = new Paint(paint);
                shaded.setShader(shader);
                shaded.setAlpha(fill.shader.getAlpha());
                canvas.drawRect(rect, shaded);
            }
        }
    }
}
