package pdf.reflow;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.editor.pdfeditor.PageView;
import lib.editor.pdfeditor.ZjPDFCore;

public final class ReflowRenderer {
    public static int maxBitmapBytes = 100000000;

    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), new ThreadPoolExecutor.CallerRunsPolicy());
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ConcurrentHashMap<Integer, ZjPDFCore.ReflowHandle> reflowCache = new ConcurrentHashMap<>();
    public final AtomicBoolean released = new AtomicBoolean(false);
    public final AtomicBoolean resetRequested = new AtomicBoolean(false);
    public File cacheDir;
    public Matrix scaleMatrix;

    public static void deliverResult(int info[], ResultCallback callback) {
        if (info == null || info.length != 3) {
            callback.onResult(1);
        } else {
            callback.onResult(info[2]);
        }
    }

    public final ReflowPage reflowPage(int pageNumber, int width, int height, int dpi, float scaleX, float scaleY, ZjPDFCore.Cookie cookie, ZjPDFCore pdfCore) {
        ConcurrentHashMap<Integer, ZjPDFCore.ReflowHandle> cache;
        if (resetRequested.get()) {
            resetRequested.set(false);
            reflowCache.clear();
            cacheDir = null;
            released.set(false);
        }
        if (released.get()) {
            cookie.abort();
            return null;
        }
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            cookie.abort();
            throw new IllegalStateException("do not run in main thread");
        }
        ZjPDFCore.ReflowHandle reflowHandle = reflowCache.get(pageNumber);
        if (reflowHandle == null) {
            reflowHandle = pdfCore.cacheReflow(pageNumber, width, height, dpi, scaleX, scaleY, 1.0f, cookie);
            if (reflowHandle == null) {
                cookie.abort();
                return null;
            }
            cache = reflowCache;
            cache.put(pageNumber, reflowHandle);
            ZjPDFCore.ReflowBitmap result = reflowHandle.render(width, height, dpi, scaleX, scaleY, cookie);
            if (result != null) {
                PageValueCache.Holder.INSTANCE.values.put(pageNumber, result.pageCount);
                return prepareBitmap(result.bitmap, result.type, pageNumber);
            }
            cookie.abort();
            return null;
        }
        ZjPDFCore.ReflowBitmap result = reflowHandle.render(width, height, dpi, scaleX, scaleY, cookie);
        if (result != null) {
            PageValueCache.Holder.INSTANCE.values.put(pageNumber, result.pageCount);
            return prepareBitmap(result.bitmap, result.type, pageNumber);
        }
        cookie.abort();
        return null;
    }

    public final ReflowPage prepareBitmap(Bitmap bitmap, int sourceType, int pageNumber) {
        if (bitmap == null || released.get()) {
            return null;
        }
        int height = bitmap.getHeight();
        if (sourceType != 101 && sourceType != 100) {
            int maxBytes = maxBitmapBytes;
            int currentBytes = bitmap.getByteCount();
            if (maxBytes > currentBytes) {
                return new ReflowPage(bitmap, null, height, sourceType);
            }
            Matrix matrix = scaleMatrix;
            if (matrix == null) {
                matrix = new Matrix();
                scaleMatrix = matrix;
            }
            float ratio = (float) Math.sqrt(maxBytes * 1.0f / currentBytes);
            scaleMatrix.setScale(ratio, ratio);
            Matrix scaleMat = scaleMatrix;
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMat, true);
            if (scaled != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            scaled.getByteCount();
            ReflowPage page = new ReflowPage(scaled, null, height, sourceType);
            return page;
        }
        Point size = PageView.getParentSize();
        if (size == null) {
            size = new Point(1920, 1080);
        }
        int maxPixels = size.x * size.y * 2;
        int w = bitmap.getWidth();
        int pixelCount = w * bitmap.getHeight();
        if (pixelCount > maxPixels) {
            if (cacheDir == null) {
                cacheDir = ReflowFileUtils.createTempDirectory();
            }
            Matrix matrix = scaleMatrix;
            if (matrix == null) {
                matrix = new Matrix();
                scaleMatrix = matrix;
            }
            File tempFile = ReflowFileUtils.saveBitmapAsJpeg(bitmap, pageNumber, cacheDir);
            float ratio = (float) Math.sqrt(maxPixels * 1.0f / pixelCount);
            scaleMatrix.setScale(ratio, ratio);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), scaleMatrix, true);
            if (scaled != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (tempFile != null && tempFile.exists()) {
                try {
                    ReflowPage page = new ReflowPage(scaled, BitmapRegionDecoder.newInstance(tempFile.getAbsolutePath(), false), height, sourceType);
                    return page;
                } catch (IOException e) {
                    return new ReflowPage(scaled, null, height, sourceType);
                }
            }
            return new ReflowPage(scaled, null, height, sourceType);
        }
        return new ReflowPage(bitmap, null, height, sourceType);
    }
}
