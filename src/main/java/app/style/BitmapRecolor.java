package app.style;

import android.graphics.Bitmap;

/** Recolours a picture fill: each pixel of a listed colour takes the colour paired with it. */
public final class BitmapRecolor {

    private BitmapRecolor() {
    }

    /**
     * A copy of the bitmap in which every pixel whose RGB is fromColors[i] gets the RGB of
     * toColors[i], keeping its alpha; null when the copy can't be made.
     */
    public static Bitmap recolor(Bitmap source, int[] fromColors, int[] toColors) {
        Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, true);
        if (copy == null) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        int[] pixels = new int[width * height];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int pairs = Math.min(fromColors.length, toColors.length);
        for (int p = 0; p < pixels.length; p++) {
            int rgb = pixels[p] & 0xFFFFFF;
            for (int i = 0; i < pairs; i++) {
                if ((fromColors[i] & 0xFFFFFF) == rgb) {
                    pixels[p] = (pixels[p] & 0xFF000000) | (toColors[i] & 0xFFFFFF);
                    break;
                }
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /** The colour matrix (4x5) that sets a picture's saturation: 0 grey, 1 unchanged. */
    public static float[] saturationMatrix(float saturation) {
        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix.getArray();
    }
}
