package app.dispatch3;

import app.log.Logger;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.S5_2;
import com.my.target.j0_2;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public GestureTouchListener(final Object target, final int kind) { this.kind = kind; this.target = target; }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (kind) {
            case 0: return S5_2.b((S5_2) target, v, event);
            case 1:
            default: switch (event.getAction()) {
                    case 0:
                        ((j0_2.e_2) target).onTouchEvent(event);
                        return false;
                    case 1:
                        if (((j0_2.e_2) target).b == null) {
                            Logger.debug(null, "BannerWebView$ViewGestureDetector: View's onUserClick() is not registered");
                            return false;
                        }
                        Logger.debug(null, "BannerWebView$ViewGestureDetector: Gestures - user clicked");
                        ((j0_2) ((j0_2.e_2) target).b.a).e = true;
                        return false;
                    case 2:
                        /* Moves are forwarded only while the pointer stays inside the view. */
                        final j0_2.e_2 gestureDetector = (j0_2.e_2) target;
                        if (gestureDetector.a == null) {
                            return false;
                        }
                        final float x = event.getX();
                        final float y = event.getY();
                        if (x < 0 || x > gestureDetector.a.getWidth() || y < 0 || y > gestureDetector.a.getHeight()) {
                            return false;
                        }
                        gestureDetector.onTouchEvent(event);
                        return false;
                    default:
                        return false;
                }
        }
    }
}
