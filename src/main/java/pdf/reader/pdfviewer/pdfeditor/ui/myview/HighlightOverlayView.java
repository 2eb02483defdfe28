package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class HighlightOverlayView extends View {

    public final Paint dimPaint;
    public final Paint holePaint;
    public List<RectF> highlightRects = new ArrayList<>();

    public HighlightOverlayView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Paint màu đen mờ
        dimPaint = new Paint();
        dimPaint.setColor(0xB2000000); // Alpha 0.7 --> B2 = 178
        dimPaint.setAntiAlias(true);

        // Paint tạo chỗ trống bo tròn
        holePaint = new Paint();
        holePaint.setAntiAlias(true);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Vẽ nền mờ
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);

        // Vẽ vùng highlight bo tròn
        float radius = 32f;
        for (RectF rect : highlightRects) {
            canvas.drawRoundRect(rect, radius, radius, holePaint);
        }
    }

    public void setHighlightRects(List<RectF> rects) {
        highlightRects = rects;
        invalidate();
    }
}
