package ui.backnav;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class TouchListenerAdapter implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public TouchListenerAdapter(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (kind) {
            default: {
                ((GestureDetector) target).onTouchEvent(motionEvent);
                return false;
            }
            case 0: {
                return InMobiAdActivity.a((InMobiAdActivity) target, view, motionEvent);
            }
        }
    }
}
