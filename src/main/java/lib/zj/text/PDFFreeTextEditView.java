package lib.zj.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A free-text box on a PDF page: its text, colour and font size, framed while it is the page's active
 * box; a tap on it asks its listener to start editing it (lib.zj.pdfeditor.TextEditActivator).
 */
public class PDFFreeTextEditView extends AppCompatTextView {
    public interface Listener {
        void activateEdit();
    }

    private final int id;
    private final int originFontSize;
    private boolean showBox;
    /** Set while its text is being edited. */
    public boolean isEditing;
    private final Paint boxPaint = new Paint();

    public PDFFreeTextEditView(Context context, int id, CharSequence text, int textColor, int fontSize, Listener listener) {
        super(context);
        this.id = id;
        this.originFontSize = fontSize;
        setText(text);
        setTextColor(textColor);
        setTextSize(fontSize);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2f);
        boxPaint.setColor(0xFF2196F3);
        setOnClickListener(v -> listener.activateEdit());
    }

    public int get_id() {
        return id;
    }

    public int getTextColor() {
        return getCurrentTextColor();
    }

    public int getOriginFontSize() {
        return originFontSize;
    }

    public void setShowBox(boolean show) {
        showBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBox) {
            canvas.drawRect(1f, 1f, getWidth() - 1f, getHeight() - 1f, boxPaint);
        }
    }
}
