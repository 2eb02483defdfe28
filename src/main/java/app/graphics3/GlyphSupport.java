package app.graphics3;

import android.text.TextPaint;

public final class GlyphSupport {
    static {
        new ThreadLocal<>();
    }

    public static boolean hasGlyph(TextPaint textPaint, String text) {
        return textPaint.hasGlyph(text);
    }
}
