package app.style;

import android.graphics.ColorMatrix;

/** The colour matrix the document is drawn through (and its index, the mode), and the page colour. */
public final class ColorConfig {
    public int mode;
    public ColorMatrix matrix;
    public int color;
}
