package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.spw.system.ControlContext;

/**
 * A picture decoded off the main thread (queued by {@link ImageRenderer#scheduleAsyncLoad}): the
 * file is read at the sample size its drawn size needs, kept in the bitmap cache, and the
 * document is redrawn.
 */
public final class ProductDetailsCallback implements Runnable {
    private final ImageRenderer renderer;
    private final byte format;
    private final String path;
    private final float width;
    private final float height;
    private final String cacheKey;
    private final ControlContext control;

    public ProductDetailsCallback(ImageRenderer renderer, byte format, String path, float width, float height,
                                  String cacheKey, ControlContext control) {
        this.renderer = renderer;
        this.format = format;
        this.path = path;
        this.width = width;
        this.height = height;
        this.cacheKey = cacheKey;
        this.control = control;
    }

    @Override
    public void run() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = ImageRenderer.calculateSampleSize(path, width, height);
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null && control.getHost() != null) {
                control.getHost().getBitmapCache().put(bitmap, cacheKey);
            }
        } finally {
            renderer.lastLoadTimes.put(cacheKey, System.currentTimeMillis());
            renderer.pendingLoads.remove(cacheKey);
            renderer.scheduleRefresh(control);
        }
    }
}
