package pdf.reader.pdfviewer.pdfeditor.ui.myview.signature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.support.StorageUtils;
import db.entity.SignPath;
import pdf.reader.gesture.ConvertTarget;

/**
 * The pad a signature is drawn on with a finger: each touch makes a stroke; the strokes since the
 * last BatchEnd are the signature that SignatureSaveTask saves.
 */
public class SignaturePad extends View {
    public final ArrayList<SignatureAction> actions = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int strokePadding = 4;
    public Object listener;
    public boolean cacheEnabled = true;
    public StorageUtils storageUtils;
    public SignPath signPath;
    private float lastX;
    private float lastY;
    private final lib.editor.pdfeditor.FirstFinger strokeFinger = new lib.editor.pdfeditor.FirstFinger(); // the finger drawing the stroke

    public SignaturePad(Context context) {
        super(context);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeWidth(8f);
    }

    public int getPaintColor() {
        return this.paint.getColor();
    }

    public int getPaintSize() {
        return (int) this.paint.getStrokeWidth();
    }

    /** Whether a stroke was drawn since the last BatchEnd. */
    public boolean hasStrokes() {
        for (int i = this.actions.size() - 1; i >= 0; i--) {
            if (this.actions.get(i) instanceof BatchEnd) {
                return false;
            }
            if (this.actions.get(i) instanceof StrokeAction) {
                return true;
            }
        }
        return false;
    }

    /** Ends the current signature: the strokes drawn so far are no longer shown or saved. */
    public void clear() {
        this.actions.add(new BatchEnd());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger that began the stroke draws it: its lift ends it, another finger left down draws nothing.
        int index = this.strokeFinger.indexIn(event);
        if (index < 0) {
            return true;
        }
        int action = this.strokeFinger.actionOf(event, index);
        float x = event.getX(index);
        float y = event.getY(index);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                StrokeAction stroke = new StrokeAction();
                stroke.path.moveTo(x, y);
                this.actions.add(stroke);
                this.redoActions.clear(); // a new stroke: what was undone can't come back
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                SignatureAction last = this.actions.isEmpty() ? null : this.actions.get(this.actions.size() - 1);
                if (last instanceof StrokeAction) {
                    ((StrokeAction) last).path.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2f, (y + this.lastY) / 2f);
                    if (action == MotionEvent.ACTION_UP) {
                        ((StrokeAction) last).path.lineTo(x, y);
                        ((pdf.reader.pdfviewer.pdfeditor.ui.myview.DrawSignView) this.listener).refreshUndoRedoState(); // a stroke to undo, none to redo
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL: // the system took the touch back (a palm it rejects): its stroke is dropped
                if (this.actions.get(this.actions.size() - 1) instanceof StrokeAction) {
                    this.actions.remove(this.actions.size() - 1);
                }
                break;
            default:
                return false;
        }
        this.lastX = x;
        this.lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int from = 0;
        for (int i = this.actions.size() - 1; i >= 0; i--) {
            if (this.actions.get(i) instanceof BatchEnd) {
                from = i + 1;
                break;
            }
        }
        for (int i = from; i < this.actions.size(); i++) {
            if (this.actions.get(i) instanceof StrokeAction) {
                canvas.drawPath(((StrokeAction) this.actions.get(i)).path, this.paint);
            }
        }
    }

    /** A step of the pad's history. */
    public static class SignatureAction {
    }

    /** One stroke of the signature. */
    public static class StrokeAction extends SignatureAction {
        public final ConvertTarget path = new ConvertTarget();
    }

    /** Marks where a signature ends: strokes before it belong to an earlier one. */
    public static class BatchEnd extends SignatureAction {
    }

    /** Strokes taken back by undo, the newest last; redo puts them back (ClickActionListener's redo kind). */
    public final ArrayList<SignatureAction> redoActions = new ArrayList<>();

    /** The pen size before the size bar moved (-1: none pending); a changed size is kept in the history (PreviewActionHandler). */
    public int previousPaintSize = -1;

    /** A pen-size change in the pad's history. */
    public static class PaintChange extends SignatureAction {
        public int color;
        public int size;
    }

    /** The pen size the next strokes are drawn with. */
    public void setSignaturePaintSize(int size) {
        this.paint.setStrokeWidth(size);
    }
}
