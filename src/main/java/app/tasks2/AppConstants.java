package app.tasks2;

import android.os.Build;

/** The player layer's shared constants and small helpers. */
public final class AppConstants {
    /** The platform's API level. */
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    /** An empty byte array, for buffers that hold nothing. */
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private AppConstants() {
    }

    /** Milliseconds in microseconds. */
    public static long toMicros(long timeMs) {
        return timeMs * 1000L;
    }

    /** value held inside [min, max]. */
    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Throws for a negative count (app.pdfviewer.ViewUtils.checkNonNegative, without a name). */
    public static void checkNonNegative(int value) {
        app.pdfviewer.ViewUtils.checkNonNegative(value, "value");
    }
}
