package app.style;

import android.graphics.ColorMatrix;

/** The colour matrix the document is drawn through, and its index. */
public final class ColorContext {
    public int colorMatrixIndex;
    public ColorMatrix colorMatrix;
}
