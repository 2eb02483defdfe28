package app.effect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;

/** The colour matrices of a picture's effects. */
public final class ColorMatrices {
    private ColorMatrices() {
    }

    /** Saturation as a fraction (0 grey, 1 as it is). */
    public static ColorMatrix saturation(float level) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(level);
        return m;
    }

    public static ColorMatrix grayscale() {
        return saturation(0f);
    }

    /** Brightness as an offset added to each channel (-255..255). */
    public static ColorMatrix brightness(int offset) {
        return brightnessContrast(offset, 1f);
    }

    /** Contrast as a factor round the middle grey (1 as it is). */
    public static ColorMatrix contrast(float factor) {
        return brightnessContrast(0, factor);
    }

    public static ColorMatrix brightnessContrast(int offset, float factor) {
        float t = 128f * (1f - factor) + offset;
        return new ColorMatrix(new float[] {
                factor, 0, 0, 0, t,
                0, factor, 0, 0, t,
                0, 0, factor, 0, t,
                0, 0, 0, 1, 0});
    }

    /** The picture in grey, scaled to the given size. */
    public static Bitmap duotone(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
        Bitmap out = scaled.copy(Bitmap.Config.ARGB_8888, true);
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                int g = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                out.setPixel(x, y, Color.argb(Color.alpha(c), g, g, g));
            }
        }
        return out;
    }
}
