/*
 * Per-thread reusable Rect, created empty the first time each thread asks.
 */
package render;

import android.graphics.Rect;

public final class RectLocal extends ThreadLocal<Rect> {

    @Override
    public final Rect initialValue() {
        return new Rect();
    }
}
