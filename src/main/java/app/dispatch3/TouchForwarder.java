package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Qh;

public final class TouchForwarder implements View.OnTouchListener {

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return Qh.a(v, event);
    }
}
