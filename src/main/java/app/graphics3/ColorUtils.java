package app.graphics3;

import android.graphics.Color;

public final class ColorUtils {
    public static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    public static int blendColors(float f, int color1, int color2) {
        float f2 = 1.0f - f;
        return Color.argb((int) ((Color.alpha(color2) * f) + (Color.alpha(color1) * f2)), (int) ((Color.red(color2) * f) + (Color.red(color1) * f2)), (int) ((Color.green(color2) * f) + (Color.green(color1) * f2)), (int) ((Color.blue(color2) * f) + (Color.blue(color1) * f2)));
    }

    public static int xyzToColor(double d, double d2, double d3) {
        double d4 = (d * 3.2406d) + (d2 * (-1.5372d)) + ((-0.4986d) * d3);
        double d5 = d4 / 100.0d;
        double d6 = ((d * (-0.9689d)) + (1.8758d * d2) + (d3 * 0.0415d)) / 100.0d;
        double d7 = ((0.0557d * d) + ((-0.204d) * d2) + (d3 * 1.057d)) / 100.0d;
        double pow = d5 > 0.0031308d ? (Math.pow(d5, 0.4166666666666667d) * 1.055d) - 0.055d : d5 * 12.92d;
        double pow2 = d6 > 0.0031308d ? (Math.pow(d6, 0.4166666666666667d) * 1.055d) - 0.055d : d6 * 12.92d;
        double pow3 = d7 > 0.0031308d ? (Math.pow(d7, 0.4166666666666667d) * 1.055d) - 0.055d : d7 * 12.92d;
        int round = (int) Math.round(pow * 255.0d);
        if (round < 0) {
            round = 0;
        } else {
            round = Math.min(round, 255);
        }
        int round2 = (int) Math.round(pow2 * 255.0d);
        int min = round2 < 0 ? 0 : Math.min(round2, 255);
        int round3 = (int) Math.round(pow3 * 255.0d);
        return Color.rgb(round, min, round3 >= 0 ? Math.min(round3, 255) : 0);
    }

    public static int compositeColors(int i, int i2) {
        int alpha = Color.alpha(i);
        int alpha2 = Color.alpha(i2);
        int i3 = 255 - (((255 - alpha) * (255 - alpha2)) / 255);
        return Color.argb(i3, compositeChannel(Color.red(i), alpha, Color.red(i2), alpha2, i3), compositeChannel(Color.green(i), alpha, Color.green(i2), alpha2, i3), compositeChannel(Color.blue(i), alpha, Color.blue(i2), alpha2, i3));
    }

    public static int compositeChannel(int i, int i2, int i3, int i4, int i5) {
        if (i5 == 0) {
            return 0;
        }
        return ((((255 - i2) * (i3 * i4)) + (i2 * 255 * i)) / 255) / i5;
    }

    public static int withAlpha(int i, int i2) {
        if (i2 >= 0 && i2 <= 255) {
            return (i2 << 24) | (16777215 & i);
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }

    /** Stores the color's XYZ values in the per-thread cache and returns its relative luminance (Y / 100). */
    public static double colorToXyz(int i) {
        ThreadLocal<double[]> threadLocal = xyzCache;
        double[] dArr = threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double d = red / 255.0d;
        double r = d < 0.04045d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        double d2 = green / 255.0d;
        double g = d2 < 0.04045d ? d2 / 12.92d : Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        double d3 = blue / 255.0d;
        double b = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        dArr[0] = ((0.1805d * b) + ((0.3576d * g) + (0.4124d * r))) * 100.0d;
        double y = ((0.0722d * b) + ((0.7152d * g) + (0.2126d * r))) * 100.0d;
        dArr[1] = y;
        dArr[2] = ((b * 0.9505d) + ((g * 0.1192d) + (r * 0.0193d))) * 100.0d;
        return y / 100.0d;
    }
}
