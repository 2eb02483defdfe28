package app.view.page;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** Bundles the decoded bitmap plus draw offset and final bounds. */
public final class RenderResult {
    public final Bitmap bitmap;
    public final int    offsetX;
    public final int    offsetY;
    public final Rect   bounds;

    /**
     * Every field is stored as given and is never checked for null.
     */
    public RenderResult(Bitmap bitmap, int offsetX, int offsetY, Rect bounds) {
        this.bitmap  = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.bounds  = bounds;
    }
}
