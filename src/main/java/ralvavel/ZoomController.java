/*
 * Turns the change in distance between two touch points into a zoom factor. A double tap, reported
 * by DoubleTapListener, sets state to 1. While state is nonzero, computeScaleFactor uses only half
 * the span's relative change and takes the direction from inverted; otherwise it returns the plain
 * ratio of currentSpan to previousSpan.
 */
package ralvavel;

import app.render.util.AdjustImageHelper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import lib.editor.pdfeditor.ReaderView;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class ZoomController {
    public int state = 0;
    public float pivotX;
    public float pivotY;
    public float doubleTapX;
    public float doubleTapY;
    public float currentSpan;
    public float previousSpan;
    public float spanDelta;
    public final Context context;
    public final int touchSlop;
    public final int minSpan;
    public boolean inverted;
    public boolean scaling;
    public boolean useGestureDetector;
    public boolean useScaleTracking;
    public GestureDetector gestureDetector;
    public MotionEvent lastEvent;
    public final ReaderView readerView;
    public boolean isZooming() {
        return state != 0;
    }
    public interface ScaleListener {
        boolean onScaleBegin(ZoomController detector);
        void onScaleEnd(ZoomController detector);
    }
    public ZoomController(Context context, ReaderView readerView) {
        this.context = context;
        this.readerView = readerView;
        // The scaled touch slop is doubled; in double-tap zoom, a previousSpan at or below it
        // gives a factor of 1.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        this.minSpan = context.getResources().getDimensionPixelSize(R.dimen.config_minScalingSpan);
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // The double-tap detector is built only when the app targets an SDK above 18, and scale
        // tracking is flagged only above 22.
        if (targetSdkVersion > 18) {
            useGestureDetector = true;
            if (gestureDetector == null) {
                DoubleTapListener doubleTapListener = new DoubleTapListener(this);
                gestureDetector = new GestureDetector(context, doubleTapListener, null);
            }
        }
        if (targetSdkVersion > 22) {
            useScaleTracking = true;
        }
    }
    public float computeScaleFactor() {
        float spanRange;
        float scale;
        boolean expanded;
        if (isZooming()) {
            if (previousSpan > 0.0F) {
                if (inverted && currentSpan < previousSpan) {
                    expanded = true;
                } else {
                    expanded = !inverted && currentSpan > previousSpan;
                }
                // Half the relative change: previousSpan 200 and currentSpan 300 give 0.25, so
                // 1.25 when expanding. currentSpan 100 also gives 0.25, so 0.75, or 1.25 when
                // inverted.
                spanRange = Math.abs(1.0F - (currentSpan / previousSpan)) * 0.5F;
                if (expanded) {
                    scale = 1.0F + spanRange;
                } else {
                    scale = 1.0F - spanRange;
                }
                if (previousSpan <= (float)touchSlop) {
                    return 1F;
                }
                // A scale that fails AdjustImageHelper.isValid or is not positive falls back to 1,
                // leaving the zoom unchanged.
                if (AdjustImageHelper.isValid(scale) && scale > 0.0F) {
                    return scale;
                }
                return 1.0F;
            }
        } else {
            if (previousSpan > 0.0F) {
                // Outside double-tap zoom the factor is the plain ratio, so 300 over 200 gives
                // 1.5; a previousSpan of zero or less gives 1.
                scale = currentSpan / previousSpan;
                if (AdjustImageHelper.isValid(scale) && scale > 0.0F) {
                    return scale;
                }
            }
        }
        return 1.0F;
    }
}
