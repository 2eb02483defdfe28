package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import ads.request.StringDecoder;

public final class GradientShadowDrawable extends Drawable {
    public RectF bounds;
    public int cornerRadius;
    public int shadowRadius;
    public int[] colors;
    public Paint shadowPaint;
    public Paint fillPaint;
    // 1 draws a rounded rectangle, any other value a circle
    public int shape;

    public static final class GradientShadowBuilder {

        public final int[] colors;
        public int cornerRadius = 12;
        public int shadowColor = Color.parseColor(StringDecoder.decodeString("EjRUMHIwejAw", "qeeVSAul"));
        public int shadowRadius = 18;

        public GradientShadowBuilder() {
            colors = new int[1];
            colors[0] = Color.TRANSPARENT;
        }

        public GradientShadowDrawable build() {
            GradientShadowDrawable drawable = new GradientShadowDrawable();
            drawable.shape = 1;
            drawable.colors = colors;
            drawable.cornerRadius = cornerRadius;
            drawable.shadowRadius = shadowRadius;
            Paint shadowPaint = new Paint();
            drawable.shadowPaint = shadowPaint;
            shadowPaint.setColor(Color.TRANSPARENT);
            shadowPaint.setAntiAlias(true);
            shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
            shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

            drawable.fillPaint = new Paint();
            drawable.fillPaint.setAntiAlias(true);
            return drawable;
        }
    }


    @Override
    public void draw(Canvas canvas) {
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(
                        bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2,
                        colors, null, Shader.TileMode.CLAMP));
            }
        }
        if (shape == 1) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }


    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }


    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }


    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        bounds = new RectF(left + shadowRadius, top + shadowRadius, right - shadowRadius, bottom - shadowRadius);
    }
}
