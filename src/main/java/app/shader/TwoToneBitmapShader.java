/*
 * Builds a repeating BitmapShader that turns a decoded image into a two-color mask. Pixels whose
 * RGB bits are all zero take transparentColor, and all others take opaqueColor. The image is
 * decoded through BitmapFileShader.decodeBitmap and kept in a field so the next createShader call
 * or reset can recycle it.
 */
package app.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;

import app.image.ChartStyle;

import com.google.android.spw.system.ControlContext;

public final class TwoToneBitmapShader extends ShaderBase {
    public Bitmap bitmap;
    public final int opaqueColor;
    public final ChartStyle source;
    public final int transparentColor;

    @Override
    public final Shader createShader(ControlContext controlContext, int index, Rect sourceRect) {
        try {
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            // Cleared first so a failed decode returns null rather than the previous shader.
            this.shader = null;
            Bitmap decodeBitmap = BitmapFileShader.decodeBitmap(controlContext, index, this.source, sourceRect, null);
            this.bitmap = decodeBitmap;
            if (decodeBitmap != null) {
                int width = this.bitmap.getWidth();
                int height = this.bitmap.getHeight();
                // Holds width * height ints; for example, a 1000x1000 image needs one million
                // ints, 4 MB, on top of the bitmaps.
                int[] pixels = new int[(width * height)];
                this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // Black pixels take one color, all others the second.
                for (int i = 0; i < pixels.length; i++) {
                    // Masking with 0xffffff ignores alpha, so fully transparent black and opaque
                    // black both count as black.
                    if ((pixels[i] & 0xffffff) == 0) {
                        pixels[i] = this.transparentColor;
                    } else {
                        pixels[i] = this.opaqueColor;
                    }
                }
                this.bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                this.shader = new BitmapShader(this.bitmap, tileMode, tileMode);
            }
            return this.shader;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void reset() {
        this.shader = null;
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }

    @Override
    public final boolean isRecycled() {
        return this.bitmap == null || this.bitmap.isRecycled();
    }

    public TwoToneBitmapShader(ChartStyle source, int transparentColor, int opaqueColor) {
        this.source = source;
        this.transparentColor = transparentColor;
        this.opaqueColor = opaqueColor;
    }
}
