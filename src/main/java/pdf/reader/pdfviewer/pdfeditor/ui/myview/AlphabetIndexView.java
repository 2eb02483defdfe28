package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter column beside the font list: a touch or drag on a letter hands it to the listener
 * (AlphabetIndexListener scrolls the list there); while the list scrolls, AlphabetScrollListener
 * marks the letter of its first row, unless a finger is dragging on the column.
 */
public class AlphabetIndexView extends View {
    public interface Listener {
        void onLetterSelected(String letter);
    }

    public static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
    public boolean dragging;
    public String selectedLetter = "";
    public Listener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphabetIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectedLetter(String letter) {
        selectedLetter = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        paint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(LETTERS[i].equals(selectedLetter) ? Color.BLUE : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        dragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (dragging && i >= 0 && i < LETTERS.length && !LETTERS[i].equals(selectedLetter)) {
            setSelectedLetter(LETTERS[i]);
            if (listener != null) listener.onLetterSelected(LETTERS[i]);
        }
        return true;
    }
}
