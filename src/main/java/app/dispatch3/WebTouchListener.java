package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.yc_2;

public final class WebTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return yc_2.a(v, event);
    }
}
