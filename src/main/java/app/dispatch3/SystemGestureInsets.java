package app.dispatch3;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemGestureInsets {
    public static Insets cutoutInsets(WindowInsets insets) {
        return insets.getInsets(128);
    }
}
