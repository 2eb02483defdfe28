package app.style;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;

/** Effects applied to a picture fill: gradient, tiling, colour matrix, tint and recolouring. */
public class ShaderConfig {
    public GradientSpec gradient;
    public Bitmap pattern;
    public Bitmap texture;
    public ColorMatrix matrix;
    public ColorFilter filter;
    public Integer tint;
    public int[] fromColors;
    public int[] toColors;

    /** A duotone recolouring's two colours, and whether it applies. */
    public int colorA;
    public int colorB;
    public boolean duotone;

    public void setDuotone(boolean duotone) {
        this.duotone = duotone;
    }
}
