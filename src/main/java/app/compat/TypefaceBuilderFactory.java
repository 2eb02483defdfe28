package app.compat;

import android.graphics.Typeface;

import java.io.File;

/**
 * Creates the platform Typeface.Builder (API 26 and later) for a font file.
 */
public final class TypefaceBuilderFactory {
    private TypefaceBuilderFactory() {
    }

    public static Typeface.Builder create(File file) {
        return new Typeface.Builder(file);
    }
}
