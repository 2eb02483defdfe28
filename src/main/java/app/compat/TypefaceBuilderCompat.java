package app.compat;

import android.graphics.Typeface;

/**
 * Makes sure the platform Typeface.Builder class is loaded before a builder is created; a platform
 * without it throws here, and the caller falls back to Typeface.createFromFile.
 */
public final class TypefaceBuilderCompat {
    private TypefaceBuilderCompat() {
    }

    public static void init() throws ClassNotFoundException {
        Class.forName(Typeface.Builder.class.getName());
    }
}
