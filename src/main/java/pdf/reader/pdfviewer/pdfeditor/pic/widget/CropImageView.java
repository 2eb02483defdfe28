/*
 * Shows a bitmap fitted to the view and lays an editable four-sided frame over it. The frame's
 * corners are stored as fractions of the bitmap's width and height. viewPoints turns those
 * fractions into view coordinates for drawing and hit-testing. moveCorner runs the inverse mapping
 * to turn a finger position back into clamped fractions. A touch on ACTION_DOWN either fires the
 * close listener or picks a corner. Later moves drag that corner, and the crop listener hears the
 * new fractions once the drag ends.
 */
package pdf.reader.pdfviewer.pdfeditor.pic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The image of one page with its crop frame: four corner handles (top-left, top-right,
 * bottom-left, bottom-right) kept as fractions of the image size, dragged by touch, and a close
 * icon in the top-right corner that asks to remove the page.
 */
public class CropImageView extends AppCompatImageView {
    public interface OnCloseIconClickListener {
        void onConfirm();
    }

    public interface OnCropPointChangeListener {
        void onCropPointChanged(List<Float> points);
    }

    private static final float HANDLE_RADIUS = 24f;
    /**
     * Pairs of x,y fractions for corners 0 to 3 (top-left, top-right, bottom-left, bottom-right);
     * corner i's x sits at 2i and its y at 2i+1, and the start values frame the whole image.
     */
    private final float[] points = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCropOverlay = true;
    private boolean cropEnabled = true;
    private boolean closeIconVisible;
    /**
     * Index 0 to 3 of the corner being dragged, or -1 when none; set on ACTION_DOWN and cleared on
     * up or cancel.
     */
    private int dragged = -1;
    private int dragPointer = -1; // the finger that went down on the corner
    private OnCloseIconClickListener closeListener;
    private OnCropPointChangeListener cropListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.rgb(33, 150, 243));
        framePaint.setStrokeWidth(4f);
        framePaint.setStyle(Paint.Style.STROKE);
        closePaint.setColor(Color.rgb(229, 57, 53));
    }

    public Bitmap getBitmap() {
        Drawable d = getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public void setShowCropOverlay(boolean show) {
        showCropOverlay = show;
        invalidate();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        // Turning crop on also shows the overlay again, undoing any earlier
        // setShowCropOverlay(false).
        showCropOverlay = enabled;
        invalidate();
    }

    public void setCloseIconVisible(boolean visible) {
        closeIconVisible = visible;
        invalidate();
    }

    public void setOnCloseIconClickListener(OnCloseIconClickListener listener) {
        closeListener = listener;
    }

    public void setOnCropPointChangeListener(OnCropPointChangeListener listener) {
        cropListener = listener;
    }

    public List<Float> getCropPointsOnPercent() {
        List<Float> list = new ArrayList<>(8);
        for (float p : points) {
            list.add(p);
        }
        return list;
    }

    /** Eight fractions; anything else resets the frame to the whole image. */
    public void setCropPointsOnPercent(List<Float> list) {
        if (list != null && list.size() == 8) {
            for (int i = 0; i < 8; i++) {
                // Each value is clamped to [0,1], so 1.3 becomes 1 and -0.2 becomes 0, and no
                // corner can leave the image.
                points[i] = Math.max(0f, Math.min(1f, list.get(i)));
            }
        } else {
            System.arraycopy(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}, 0, points, 0, 8);
        }
        invalidate();
    }

    /** The image's corner fractions mapped to view coordinates through the image matrix. */
    private float[] viewPoints() {
        Bitmap b = getBitmap();
        float[] out = new float[8];
        // With no bitmap every corner comes back as (0,0).
        if (b == null) {
            return out;
        }
        for (int i = 0; i < 4; i++) {
            out[i * 2] = points[i * 2] * b.getWidth();
            out[i * 2 + 1] = points[i * 2 + 1] * b.getHeight();
        }
        // Works on a copy so the padding offset added next stays local to this mapping.
        Matrix m = new Matrix(getImageMatrix());
        // The image matrix maps bitmap pixels into the padded content area, so padding is added to
        // reach the view coordinates that MotionEvent uses. For a 1000x2000 bitmap fitted at scale
        // 0.5 with 16 px padding, fraction (1,1) goes to (1000,2000), then (500,1000), then
        // (516,1016).
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapPoints(out);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getBitmap() == null) {
            return;
        }
        if (showCropOverlay) {
            float[] v = viewPoints();
            Path path = new Path();
            // Visits corners 0, 1, 3, 2 so the outline runs round the frame instead of crossing
            // itself between the bottom corners.
            path.moveTo(v[0], v[1]);
            path.lineTo(v[2], v[3]);
            path.lineTo(v[6], v[7]);
            path.lineTo(v[4], v[5]);
            path.close();
            canvas.drawPath(path, framePaint);
            for (int i = 0; i < 4; i++) {
                // Handles are drawn with a 12 px radius, but a touch anywhere within 48 px of a
                // corner grabs it.
                canvas.drawCircle(v[i * 2], v[i * 2 + 1], HANDLE_RADIUS / 2, framePaint);
            }
        }
        if (closeIconVisible) {
            // The close dot is centred 24 px in from the right edge and 24 px down; taps register
            // within 24 px of that centre.
            canvas.drawCircle(getWidth() - HANDLE_RADIUS, HANDLE_RADIUS, HANDLE_RADIUS / 2, closePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts by tracking the first finger's id.
            dragPointer = event.getPointerId(0);
        }
        // Only the finger that went down on the corner drags it: its lift ends the drag.
        int index = Math.max(0, event.findPointerIndex(dragPointer));
        if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerId(event.getActionIndex()) == dragPointer) {
            action = MotionEvent.ACTION_UP;
        }
        // findPointerIndex gives -1 when the tracked finger is not in this event; the max falls
        // back to pointer 0 so getX never receives -1.
        float x = event.getX(index);
        float y = event.getY(index);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The close dot is tested before the corners, so a tap on it never starts a drag.
                if (closeIconVisible && closeListener != null
                        && Math.hypot(x - (getWidth() - HANDLE_RADIUS), y - HANDLE_RADIUS) < HANDLE_RADIUS) {
                    closeListener.onConfirm();
                    return true;
                }
                dragged = -1;
                if (cropEnabled && showCropOverlay) {
                    float[] v = viewPoints();
                    for (int i = 0; i < 4; i++) {
                        // Every corner within 48 px qualifies, and a later index overwrites an
                        // earlier one, so when corners overlap the higher index wins, for example
                        // bottom-right over bottom-left.
                        if (Math.hypot(x - v[i * 2], y - v[i * 2 + 1]) < HANDLE_RADIUS * 2) {
                            dragged = i;
                        }
                    }
                }
                if (dragged >= 0) {
                    getParent().requestDisallowInterceptTouchEvent(true); // the pager's swipe leaves a corner's drag alone
                }
                // Returning true on a hit keeps the following move and up events coming to this
                // view.
                return dragged >= 0 || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    moveCorner(dragged, x, y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged >= 0) {
                    dragged = -1;
                    if (cropListener != null) {
                        // The listener fires once per drag, at release or cancel, with a new list
                        // of all eight fractions; moves in between only redraw.
                        cropListener.onCropPointChanged(getCropPointsOnPercent());
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveCorner(int index, float x, float y) {
        Bitmap b = getBitmap();
        Matrix inverse = new Matrix();
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        // The inverse fails for a matrix with zero scale, and the corner then stays where it is.
        if (b == null || !m.invert(inverse)) {
            return;
        }
        float[] p = {x, y};
        // Takes the touch from view coordinates back into bitmap pixels. With scale 0.5 and 16 px
        // padding, a touch at (266,516) becomes (500,1000), and on a 1000x2000 bitmap that is
        // fraction (0.5,0.5).
        inverse.mapPoints(p);
        // A finger dragged past the image edge pins the corner there, since a fraction over 1 or
        // under 0 is clamped.
        points[index * 2] = Math.max(0f, Math.min(1f, p[0] / b.getWidth()));
        points[index * 2 + 1] = Math.max(0f, Math.min(1f, p[1] / b.getHeight()));
        invalidate();
    }
}
