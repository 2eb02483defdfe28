/*
 * A RelativeLayout that passes each intercepted touch event to a zzat helper unless touchBlocked
 * is set. It never intercepts, so child views still receive every event.
 */
package app.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzat;

public final class TouchInterceptLayout extends RelativeLayout {
    public final zzat helper;
    /**
     * Defaults to false, so events reach the helper until a caller sets this field.
     */
    public boolean touchBlocked;

    public TouchInterceptLayout(Context context, String info, String extra, String detail) {
        super(context);
        zzat gestureHelper = new zzat(context);
        gestureHelper.c = info;
        this.helper = gestureHelper;
        gestureHelper.e = extra;
        gestureHelper.d = detail;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.touchBlocked) {
            this.helper.a(motionEvent);
        }
        return false;
    }
}
