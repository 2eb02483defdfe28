package app.listeners;

import android.graphics.Paint;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;

/** Text shaping for the glyph runs written into PDFs (API 31 and up). */
public final class AdRequestState {
    private AdRequestState() {
    }

    /** Shapes the first count characters of chars, left to right, with the paint's font and size. */
    public static PositionedGlyphs shapeText(char[] chars, int count, int contextCount, Paint paint) {
        return TextRunShaper.shapeTextRun(chars, 0, count, 0, contextCount, 0f, 0f, false, paint);
    }
}
