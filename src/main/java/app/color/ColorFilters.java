package app.color;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class ColorFilters {
    public static final Map<Bitmap, ColorFilter> filterCache = Collections.synchronizedMap(new WeakHashMap<Bitmap, ColorFilter>());
    public static volatile ColorMatrixColorFilter dimFilter;
    public static volatile ColorMatrixColorFilter invertFilter;

    public static int clamp(int v) {
        if (v < 0) {
            return 0;
        }
        return v > 255 ? 255 : v;
    }

    /**
     * Return a ColorFilter chosen by the caller option.
     * If textModeOption == false -> null (no filter).
     * A zero color or a chromatic color gets the dim filter, a gray color the invert filter.
     */
    public static ColorFilter filterForOptionalColor(boolean textModeOption, Integer optionalTextColor) {
        if (!textModeOption) return null;
        if (optionalTextColor == null || optionalTextColor == 0) {
            return createDimFilter();
        }

        int clampedColor = optionalTextColor;
        int r = Color.red(clampedColor);
        int g = Color.green(clampedColor);
        int b = Color.blue(clampedColor);

        boolean chromatic = isChromatic(r, g, b);
        if (chromatic) {
            String clHex = String.format("#%08X", clampedColor);
            return createDimFilter();
        } else {
            String clHex = String.format("#%08X", clampedColor);
            return createInvertFilter();
        }
    }

    /**
     * Public: evaluate bitmap and return correct filter.
     * If textModeOption==false -> null (no filter).
     * If bmp == null or recycled -> createDimFilter()
     * Detection: sample pixels and count the gray ones; a mostly gray image gets the
     * invert filter, anything else the dim filter. Results are cached per bitmap.
     */
    public static ColorFilter filterForBitmap(Bitmap bmp, boolean textModeOption) {
        if (!textModeOption) {
            // caller didn't ask to apply any filter
            return null;
        }
        if (bmp == null || bmp.isRecycled()) {
            return createDimFilter();
        }

        // Cache check
        ColorFilter cached = filterCache.get(bmp);
        if (cached != null) return cached;

        ColorFilter result = null;

        // Safely handle HARDWARE bitmaps (fast heuristic)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bmp.getConfig() == Bitmap.Config.HARDWARE) {
            // cannot read pixels -> return dim
            result = createDimFilter();
            bmp.getWidth();
            bmp.getHeight();
            filterCache.put(bmp, result);
            return result;
        }

        // Sample pixels directly from the passed bitmap (no scaling)
        int grayCount = 0;
        int sampled = 0;
        try {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            final int ALPHA_THRESHOLD = 20;
            final int sampleStep = Math.max(1, Math.min(w, h) / 8); // sample step ~ smaller side/8
            for (int y = 0; y < h; y += sampleStep) {
                for (int x = 0; x < w; x += sampleStep) {
                    int pixel = bmp.getPixel(x, y);
                    int a = Color.alpha(pixel);
                    if (a < ALPHA_THRESHOLD) continue;
                    int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
                    if (!isChromatic(r, g, b)) {
                        grayCount++;
                    }
                    sampled++;
                }
            }
        } catch (Throwable t) {
            // pixels could not be read: fall back to dim
            result = createDimFilter();
            bmp.getWidth();
            bmp.getHeight();
            filterCache.put(bmp, result);
            return result;
        }

        boolean isGrayscale = false;
        if (sampled == 0) {
            // nothing sampled -> treat as grayscale to be safe
            isGrayscale = true;
        } else {
            float grayFrac = (float) grayCount / sampled;
            if (grayFrac >= 0.9f) {
                isGrayscale = true;
            }
        }

        if (isGrayscale) {
            // Grayscale -> invert filter
            result = createInvertFilter();
            bmp.getWidth();
            bmp.getHeight();
        } else {
            // Color-containing image -> dim
            result = createDimFilter();
            bmp.getWidth();
            bmp.getHeight();
        }

        filterCache.put(bmp, result);
        return result;
    }

    /**
     * Returns the default invert filter.
     */
    public static ColorFilter defaultFilter() {
        return createInvertFilter();
    }

    // --- helpers ---

    public static ColorFilter createDimFilter() {
        if (dimFilter == null) {
            ColorMatrix m = new ColorMatrix(new float[]{
                    0.70f, 0, 0, 0, 0,
                    0, 0.70f, 0, 0, 0,
                    0, 0, 0.70f, 0, 0,
                    0, 0, 0, 1, 0
            });
            dimFilter = new ColorMatrixColorFilter(m);
        }
        return dimFilter;
    }

    /** Dim filter for a chromatic color, invert filter for a gray one. */
    public static ColorFilter filterForColor(int color) {
        return isChromatic(Color.red(color), Color.green(color), Color.blue(color)) ? createDimFilter() : createInvertFilter();
    }

    public static ColorFilter createInvertFilter() {
        if (invertFilter == null) {
            ColorMatrix m = new ColorMatrix(new float[]{
                    -0.70f, 0, 0, 0, 178.5f,
                    0, -0.70f, 0, 0, 178.5f,
                    0, 0, -0.70f, 0, 178.5f,
                    0, 0, 0, 1, 0
            });
            invertFilter = new ColorMatrixColorFilter(m);
            int seedWeight = Math.max(0, (int) 0.0f);
        }
        return invertFilter;
    }

    /** Decide whether RGB is chromatic (largest channel difference of at least 0.08). */
    public static boolean isChromatic(int r, int g, int b) {
        float rn = clamp(r) / 255f;
        float gn = clamp(g) / 255f;
        float bn = clamp(b) / 255f;
        float maxDiff = Math.max(Math.abs(rn - gn), Math.max(Math.abs(gn - bn), Math.abs(bn - rn)));
        return maxDiff >= 0.08f;
    }

    public static int invertColor(int argb) {
        // Integer.MIN_VALUE takes its RGB from opaque black; alpha always comes from the input
        int base = argb;
        if (base == Integer.MIN_VALUE) {
            base = 0xFF000000;
        }
        int a = Color.alpha(argb);
        int r = Color.red(base);
        int g = Color.green(base);
        int b = Color.blue(base);

        int outR, outG, outB;
        boolean colored = isChromatic(r, g, b);

        // Choose dim vs invert using the chromatic threshold
        if (colored) {
            // DIM: multiply by 0.7f
            outR = clamp(Math.round(r * 0.7f));
            outG = clamp(Math.round(g * 0.7f));
            outB = clamp(Math.round(b * 0.7f));
        } else {
            // INVERT: 255 - channel then * 0.7f
            int rInv = 255 - r;
            int gInv = 255 - g;
            int bInv = 255 - b;

            outR = clamp(Math.round(rInv * 0.7f));
            outG = clamp(Math.round(gInv * 0.7f));
            outB = clamp(Math.round(bInv * 0.7f));
        }

        int outColor = Color.argb(a, outR, outG, outB);

        String origHex = String.format("#%08X", argb);
        String newHex = String.format("#%08X", outColor);
        return outColor;
    }


    /** A filter that paints in the given colour the way the mode says (TINT: each drawn pixel takes the colour). */
    public static ColorFilter create(colormode.ColorMode mode, Integer color) {
        return new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
    }
}
