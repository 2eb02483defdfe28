package app.theme2;

import android.graphics.Bitmap;

import app.bitmap.BitmapSource;

/** A bitmap source that makes and frees ARGB bitmaps of a given size. */
public class ThemeBitmapSource implements BitmapSource {
    public Bitmap createBitmap(int width, int height) {
        return width > 0 && height > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
    }

    public void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
