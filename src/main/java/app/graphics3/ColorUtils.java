package app.graphics3;

import android.graphics.Color;

public final class ColorUtils {
    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    public static int blendColors(float ratio, int color1, int color2) {
        float inverseRatio = 1.0f - ratio;
        return Color.argb((int) ((Color.alpha(color2) * ratio) + (Color.alpha(color1) * inverseRatio)), (int) ((Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio)), (int) ((Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio)), (int) ((Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio)));
    }

    public static int xyzToColor(double x, double y, double z) {
        double red = ((x * 3.2406d) + (y * (-1.5372d)) + ((-0.4986d) * z)) / 100.0d;
        double green = ((x * (-0.9689d)) + (1.8758d * y) + (z * 0.0415d)) / 100.0d;
        double blue = ((0.0557d * x) + ((-0.204d) * y) + (z * 1.057d)) / 100.0d;
        double redGamma = red > 0.0031308d ? (Math.pow(red, 0.4166666666666667d) * 1.055d) - 0.055d : red * 12.92d;
        double greenGamma = green > 0.0031308d ? (Math.pow(green, 0.4166666666666667d) * 1.055d) - 0.055d : green * 12.92d;
        double blueGamma = blue > 0.0031308d ? (Math.pow(blue, 0.4166666666666667d) * 1.055d) - 0.055d : blue * 12.92d;
        int red255 = (int) Math.round(redGamma * 255.0d);
        if (red255 < 0) {
            red255 = 0;
        } else {
            red255 = Math.min(red255, 255);
        }
        int green255 = (int) Math.round(greenGamma * 255.0d);
        int greenClamped = green255 < 0 ? 0 : Math.min(green255, 255);
        int blue255 = (int) Math.round(blueGamma * 255.0d);
        return Color.rgb(red255, greenClamped, blue255 >= 0 ? Math.min(blue255, 255) : 0);
    }

    public static int compositeColors(int foreground, int background) {
        int foregroundAlpha = Color.alpha(foreground);
        int backgroundAlpha = Color.alpha(background);
        int alpha = 255 - (((255 - foregroundAlpha) * (255 - backgroundAlpha)) / 255);
        return Color.argb(alpha, compositeChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), compositeChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), compositeChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int compositeChannel(int foregroundChannel, int foregroundAlpha, int backgroundChannel, int backgroundAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        return ((((255 - foregroundAlpha) * (backgroundChannel * backgroundAlpha)) + (foregroundAlpha * 255 * foregroundChannel)) / 255) / alpha;
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            return (alpha << 24) | (16777215 & color);
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }

    /** Stores the color's XYZ values in the per-thread cache and returns its relative luminance (Y / 100). */
    public static double colorToXyz(int color) {
        ThreadLocal<double[]> threadLocal = xyzCache;
        double[] outXyz = threadLocal.get();
        if (outXyz == null) {
            outXyz = new double[3];
            threadLocal.set(outXyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double redSrgb = red / 255.0d;
        double r = redSrgb < 0.04045d ? redSrgb / 12.92d : Math.pow((redSrgb + 0.055d) / 1.055d, 2.4d);
        double greenSrgb = green / 255.0d;
        double g = greenSrgb < 0.04045d ? greenSrgb / 12.92d : Math.pow((greenSrgb + 0.055d) / 1.055d, 2.4d);
        double blueSrgb = blue / 255.0d;
        double b = blueSrgb < 0.04045d ? blueSrgb / 12.92d : Math.pow((blueSrgb + 0.055d) / 1.055d, 2.4d);
        outXyz[0] = ((0.1805d * b) + ((0.3576d * g) + (0.4124d * r))) * 100.0d;
        double y = ((0.0722d * b) + ((0.7152d * g) + (0.2126d * r))) * 100.0d;
        outXyz[1] = y;
        outXyz[2] = ((b * 0.9505d) + ((g * 0.1192d) + (r * 0.0193d))) * 100.0d;
        return y / 100.0d;
    }
}
