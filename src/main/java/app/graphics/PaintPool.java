package app.graphics;

import android.graphics.Color;
import android.graphics.Paint;

import app.color.ColorFilters;
import app.theme2.RenderConfig;

/**
 * The office renderer's shared paint and drawing state: one reusable paint per drawing thread
 * (callers save and restore what they change on it), the night-view filter, the page colour and
 * the flags a page draw sets while its content is drawn.
 */
public final class PaintPool {
    /** Read by the image drawing before it clears its template paint's filter. */
    public static final ThreadLocal<Boolean> state = ThreadLocal.withInitial(() -> Boolean.FALSE);
    /** Read by the text decoration drawing before it clears its paint's filter. */
    public static final ThreadLocal<Boolean> filterState = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private static final ThreadLocal<Paint> shared = ThreadLocal.withInitial(() -> new Paint(Paint.ANTI_ALIAS_FLAG));

    /** Set while a page's content is drawn with colours adapted to the background. */
    private static volatile boolean batching;
    /** Set while a dimmed layer is open. */
    private static volatile boolean dimmed;

    private PaintPool() {
    }

    /** The drawing thread's shared paint, as the last user left it. */
    public static Paint obtain() {
        return shared.get();
    }

    /** Clears every attribute of the paint and gives it the night filter when night view is on. */
    public static void reset(Paint paint) {
        paint.reset();
        applyFilter(paint);
    }

    /** Night view inverts what the paint draws; otherwise it draws with no filter. */
    public static void applyFilter(Paint paint) {
        paint.setColorFilter(RenderConfig.nightMode ? ColorFilters.createInvertFilter() : null);
    }

    /** Sets up a text paint for the current view mode. */
    public static void configure(Paint paint) {
        applyFilter(paint);
        if (RenderConfig.customTypeface != null) {
            paint.setTypeface(RenderConfig.customTypeface);
        }
    }

    /** Table lines in the light view: thin, anti-aliased and black. */
    public static void applyDefaults(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.BLACK);
    }

    /** Whether text colours are picked against the background (adaptive colour while a page draws). */
    public static boolean isContrastMode() {
        return batching;
    }

    public static void setBatching(boolean on) {
        batching = on;
    }

    public static void setDimmed(boolean on) {
        dimmed = on;
    }

    /** The page colour drawn under the content: black in night view, white otherwise. */
    public static int getBackgroundColor() {
        return RenderConfig.nightMode || RenderConfig.darkMode ? Color.BLACK : Color.WHITE;
    }

    /** The colour of the sheet's row and column header labels. */
    public static int headerColor() {
        return RenderConfig.darkMode ? Color.LTGRAY : Color.DKGRAY;
    }
}
