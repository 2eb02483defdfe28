package paint;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.shape.ImageRef;
import com.google.android.spw.system.ControlContext;

/** Draws what lies behind a picture of a shape: the picture's own frame. */
public final class BackgroundRenderer {
    private BackgroundRenderer() {
    }

    public static void drawBackground(Canvas canvas, ControlContext control, int docType, ImageRef image, Rect rect, float scale) {
        app.render.BackgroundRenderer.draw(canvas, control, docType, image, rect, scale);
    }
}
