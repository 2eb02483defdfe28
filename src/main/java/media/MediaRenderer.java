package media;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.spw.system.ControlContext;

/** Draws a media object of a page (audio, video) as its placeholder frame, at the page's scale. */
public class MediaRenderer {
    public float scale = 1f;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void draw(Canvas canvas, ControlContext control, int left, int top, int width, int height, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRect(left, top, left + width, top + height, paint);
    }
}
