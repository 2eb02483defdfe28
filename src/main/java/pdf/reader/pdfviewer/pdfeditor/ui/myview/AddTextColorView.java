package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** One colour swatch of the text colour sheet: a filled circle, ringed while selected. */
public class AddTextColorView extends View {
    private final int circleColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.WHITE;

    public AddTextColorView(Context context, int circleColor) {
        super(context);
        this.circleColor = circleColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.7f, paint);
        if (isSelected()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.12f);
            paint.setColor(borderColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.9f, paint);
        }
    }

    /** The ring's colour while selected (the edit bar's swatch: blue while the colour sheet is up). */
    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }
}
