/*
 * Builds a tiling BitmapShader from an image file. The image is decoded, scaled by fixed per-axis
 * factors, optionally recolored through the config's color lists, and wrapped with per-axis tile
 * modes. The current bitmap is kept in a field so the next createShader call or reset can recycle
 * it. decodeBitmap is shared with TwoToneBitmapShader and retries after OutOfMemoryError, first by
 * freeing image-manager memory and then by halving the decode resolution.
 */
package app.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;

import app.image.ChartStyle;
import app.style.BitmapRecolor;
import app.style.ShaderConfig;

import com.google.android.spw.system.ControlContext;

import java.io.FileInputStream;
import java.io.InputStream;

public final class BitmapFileShader extends ShaderBase {
    /**
     * Bitmap backing the current shader; it is replaced, and the old one recycled, on each
     * createShader call.
     */
    public Bitmap bitmap;
    /**
     * Optional recolor settings; recoloring runs only when both fromColors and toColors are
     * non-null.
     */
    public ShaderConfig config;
    public final float scaleX;
    public final ChartStyle source;
    /**
     * 1 mirrors horizontally, 2 vertically, 3 on both axes; any other value repeats on both axes.
     */
    public final int tileMode;
    public int targetHeight;
    public int targetWidth;
    public final float scaleY;

    @Override
    public final Shader createShader(ControlContext controlContext, int index, Rect sourceRect) {
        try {
            // Frees the bitmap from an earlier call before decoding a fresh one.
            if (this.bitmap != null && !this.bitmap.isRecycled()) {
                this.bitmap.recycle();
            }
            // sourceRect is used only for image types whose path the image manager resolves.
            this.bitmap = decodeBitmap(controlContext, index, this.source, sourceRect, null);
            if (this.bitmap == null) {
                return null;
            }
            int width = this.bitmap.getWidth();
            int height = this.bitmap.getHeight();
            // Example: a 300x200 image with scaleX 0.5 and scaleY 2 becomes 150x400.
            int scaledWidth = Math.round(((float) width) * this.scaleX);
            int scaledHeight = Math.round(((float) height) * this.scaleY);
            Bitmap unscaled = this.bitmap;
            this.bitmap = Bitmap.createScaledBitmap(this.bitmap, scaledWidth, scaledHeight, true);
            // createScaledBitmap may hand back the same bitmap when the size is unchanged, so the
            // original is recycled only when a new one was made.
            if (this.bitmap != unscaled) {
                unscaled.recycle();
            }
            if (this.config != null && this.config.fromColors != null && this.config.toColors != null) {
                Bitmap recolorSource = this.bitmap;
                int sourceWidth = recolorSource.getWidth();
                int sourceHeight = this.bitmap.getHeight();
                // Example: a 1024x256 bitmap gives factor 512 / 1024 = 0.5 and a 512x128 copy;
                // max(1, ...) keeps a thin side from rounding to 0 px.
                boolean downscaled = false;
                // Recolor a copy at most 512 px on its longer side.
                Bitmap downscaledBitmap = (sourceWidth > 512 || sourceHeight > 512) ? Bitmap.createScaledBitmap(this.bitmap, Math.max(1, Math.round(((float) sourceWidth) * (512.0f / ((float) Math.max(sourceWidth, sourceHeight))))), Math.max(1, Math.round((512.0f / ((float) Math.max(sourceWidth, sourceHeight))) * ((float) sourceHeight))), true) : recolorSource;
                if (downscaledBitmap != this.bitmap) {
                    downscaled = true;
                    recolorSource = downscaledBitmap;
                }
                Bitmap recolor = BitmapRecolor.recolor(recolorSource, this.config.fromColors, this.config.toColors);
                // Only the temporary smaller copy is recycled here; the full-size bitmap stays
                // until a recolored result replaces it.
                if (downscaled && !recolorSource.isRecycled()) {
                    recolorSource.recycle();
                }
                // A null recolor result keeps the scaled, uncolored bitmap in place.
                if (recolor != null) {
                    if (!this.bitmap.isRecycled()) {
                        this.bitmap.recycle();
                    }
                    this.bitmap = recolor;
                }
            }
            Shader.TileMode tileX = Shader.TileMode.REPEAT;
            Shader.TileMode tileY = Shader.TileMode.REPEAT;
            switch (this.tileMode) {
                case 1:
                    tileX = Shader.TileMode.MIRROR;
                    break;
                case 2:
                    tileY = Shader.TileMode.MIRROR;
                    break;
                case 3:
                    tileX = Shader.TileMode.MIRROR;
                    tileY = Shader.TileMode.MIRROR;
                    break;
                default:
                    break;
            }
            // Stored in the inherited field so getShader returns the same instance.
            this.shader = new BitmapShader(this.bitmap, tileX, tileY);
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

    public final int getTargetWidth() {
        return this.targetWidth;
    }

    public final int getTargetHeight() {
        return this.targetHeight;
    }

    public final void setConfig(ShaderConfig shaderConfig) {
        this.config = shaderConfig;
    }

    /**
     * The scale factors multiply the decoded width and height. The recolor config is supplied
     * separately through setConfig.
     */
    public BitmapFileShader(ChartStyle source, int tileMode, float scaleX, float scaleY) {
        this.source = source;
        this.tileMode = tileMode;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * For types 2 and 3, the host's image manager resolves the path for the given index and the
     * size of sourceRect, so sourceRect must be non-null. Other types open chartStyle.path
     * directly. Any exception other than OutOfMemoryError returns null, and options may be null.
     */
    public static Bitmap decodeBitmap(ControlContext controlContext, int index, ChartStyle chartStyle, Rect sourceRect, BitmapFactory.Options options) {
        InputStream stream = null;
        try {
            String path = chartStyle.path;
            byte type = chartStyle.type;
            if (type != 3 && type != 2) {
                stream = new FileInputStream(path);
                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                stream.close();
                return bitmap;
            }
            String resolvedPath = controlContext.getHost().getImageManager().resolveImagePath(index, type, path, sourceRect.width(), sourceRect.height(), true);
            stream = new FileInputStream(resolvedPath);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            return bitmap;
        } catch (OutOfMemoryError e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception closeException) {
                }
            }
            // Free memory and retry, otherwise retry at half the resolution.
            if (controlContext.getHost().getImageManager().canFreeMemory()) {
                controlContext.getHost().getImageManager().freeMemory();
                return decodeBitmap(controlContext, index, chartStyle, sourceRect, options);
            }
            // Example: null options become inSampleSize 2, and a later failure doubles it to 4,
            // then 8. Each step decodes at half the previous width and height.
            if (options == null) {
                options = new BitmapFactory.Options();
                options.inSampleSize = 2;
            } else {
                options.inSampleSize *= 2;
            }
            return decodeBitmap(controlContext, index, chartStyle, sourceRect, options);
        } catch (Exception e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception closeException) {
                }
            }
            return null;
        }
    }
}
