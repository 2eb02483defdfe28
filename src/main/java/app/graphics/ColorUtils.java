package app.graphics;

import android.graphics.Color;

/** Colour changes of the office renderer's dark view. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its red, green and blue inverted and its alpha kept. */
    public static int invertColor(int color) {
        return (color & 0xFF000000) | (~color & 0xFFFFFF);
    }

    /** The colour at 30% of its brightness, alpha kept: a light cell fill becomes a dark one. */
    public static int darkenColor(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 3 / 10, Color.green(color) * 3 / 10, Color.blue(color) * 3 / 10);
    }
}
