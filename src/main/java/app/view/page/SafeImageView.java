package app.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public final class SafeImageView extends ImageView {

    public SafeImageView(Context ctx) { super(ctx); }

    /**
     * Reports the view as opaque, so content behind it is not drawn first.
     */
    @Override
    public final boolean isOpaque ( ) { return true; }

    /**
     * Swallows any {@link Exception} thrown during the draw pass so that it
     * does not propagate up through the view hierarchy.
     *
     * @param canvas canvas to draw the image content onto
     */
    @Override
    public final void onDraw ( Canvas canvas ) {
        // Only Exception is caught; an Error thrown while drawing still propagates.
        try { super.onDraw(canvas); }
        catch (Exception ignored) { }
    }
}
