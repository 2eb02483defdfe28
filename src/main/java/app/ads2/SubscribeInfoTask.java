package app.ads2;

import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Keeps an ad's action button label on one line: while it wraps, its text is made smaller. */
public final class SubscribeInfoTask implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView button = (TextView) v;
        Layout layout = button.getLayout();
        if (layout != null && layout.getLineCount() > 1) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.getTextSize() * 0.9f);
        }
    }
}
