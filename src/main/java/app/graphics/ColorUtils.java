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

    /** The luminance of the fill the text is drawn on (null: the page's), kept per drawing thread. */
    public static final ThreadLocal<Float> backgroundLuminance = new ThreadLocal<>();

    /** Relative luminance from 0 (black) to 1 (white). */
    public static float luminance(int red, int green, int blue) {
        return (0.299f * red + 0.587f * green + 0.114f * blue) / 255f;
    }

    /** A text colour on the dark page: dark text is inverted, light text kept; unset text becomes light grey. */
    public static int mapTextColor(int color) {
        if (color == Integer.MIN_VALUE || color == -1) {
            return 0xFFE0E0E0;
        }
        return luminance(Color.red(color), Color.green(color), Color.blue(color)) < 0.5f ? invertColor(color) : color;
    }

    /** A text colour on a fill of the given luminance: mapped as on the page when the fill is dark, kept when it is light. */
    public static int adjustForBackground(float fillLuminance, int color) {
        return fillLuminance < 0.5f ? mapTextColor(color) : color;
    }

    /** A highlight fill on the dark page. */
    public static int mapHighlightColor(int color) {
        return darkenColor(color);
    }

    /** A line (underline, strike, border) on the dark page. */
    public static int mapLineColor(int color) {
        return invertColor(color);
    }

    /** The solid colour last filled while drawing a slide's shape (taken by popColor). */
    public static final ThreadLocal<Integer> capturedColor = new ThreadLocal<>();

    public static void setBrightness(Float luminance) {
        backgroundLuminance.set(luminance);
    }

    /** The colour filled since the last call (null: none), cleared. */
    public static Integer popColor() {
        Integer color = capturedColor.get();
        capturedColor.remove();
        return color;
    }

    /** The colour's grey of the same luminance, alpha kept. */
    public static int toGrayscale(int color) {
        int grey = Math.round(luminance(Color.red(color), Color.green(color), Color.blue(color)) * 255f);
        return Color.argb(Color.alpha(color), grey, grey, grey);
    }
}
