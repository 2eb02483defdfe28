/*
 * Turns a double tap into the start of a zoom: it records the tap point on the ZoomController and
 * sets its state to 1, so isZooming becomes true.
 */
package ralvavel;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomController owner;
    public DoubleTapListener(ZoomController owner) {
        this.owner = owner;
    }
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        owner.doubleTapX = e.getX();
        owner.doubleTapY = e.getY();
        owner.state = 1;
        return true;
    }
}
