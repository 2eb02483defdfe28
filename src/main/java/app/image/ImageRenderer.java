/*
 * Draws picture images onto an Android Canvas. For each image it finds a cached bitmap for the
 * file and zoom band, or decodes or converts the file first. It then applies the image effects:
 * transparent color, alpha, color matrices, rotation, duotone and crop. When night mode makes the
 * background dark, it also picks a filter so the image stays readable. The shared instance holds a
 * paint, a two-thread pool for loads started on the main thread, per-thread flags that gate
 * decoding, and maps that throttle and de-duplicate those loads. Brightness and chroma verdicts
 * are memoized in a static map, keyed by the caller's key plus a suffix. drawImage calls
 * decodeAndDraw and rewrites the style from its result; decodeAndDraw calls itself again after
 * OutOfMemoryError.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.android.spw.system.ControlContext;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.convert2.SwfToPng;
import app.convert2.WmfToPng;
import app.config.BuildFlags;
import app.config.DebugConfig;
import app.effect.ColorMatrices;
import app.effect.CropInsets;
import app.effect.ImageEffects;
import app.graphics.PaintPool;
import app.shape.PictureShape;
import app.shape.Shape;
import app.shape.ShapeSize;
import app.theme2.RenderConfig;

public final class ImageRenderer
{
    /**
     * These four filters are built together on the first getFilterForType call and then reused;
     * they hold the same matrices as modes 1 to 4 of applyModeMatrix.
     */
    public static ColorMatrixColorFilter invertFilter;
    public static ColorMatrixColorFilter dimFilter;
    public static ColorMatrixColorFilter tintFilter;
    public static ColorMatrixColorFilter grayInvertFilter;
    /**
     * Shared renderer; each instance made through the constructor starts its own pool of two
     * threads.
     */
    public static final ImageRenderer INSTANCE = new ImageRenderer();

    /**
     * Template paint, anti-aliased; decodeAndDraw clears its color filter and makes per-image
     * changes on a copy, so what one image sets does not carry over to the next.
     */
    public final Paint basePaint = new Paint();
    /**
     * Cache keys with a background load already queued; putIfAbsent in scheduleAsyncLoad lets only
     * the first request for a key through while the entry stays.
     */
    public final ConcurrentHashMap<String, Boolean> pendingLoads;
    /**
     * Runs the load tasks from scheduleAsyncLoad on two worker threads, so main-thread draws never
     * wait for a file decode.
     */
    public final ExecutorService loadExecutor;
    /**
     * Bound to the main looper, so refresh tasks posted from any thread run on the main thread.
     */
    public final Handler mainHandler;
    /**
     * The pending refresh task for each context, kept so that a newer request can cancel it before
     * posting its own.
     */
    public final ConcurrentHashMap<ControlContext, Runnable> refreshTasks;
    /**
     * scheduleAsyncLoad ignores a request that comes less than 800 ms after the time stored here
     * for the same cache key.
     */
    public final ConcurrentHashMap<String, Long> lastLoadTimes;
    /**
     * Per-thread and TRUE by default; setDecodeAllowed and setReentryFlag both write it, and each
     * affects only the calling thread.
     */
    public final ReentryFlag decodeAllowed = new ReentryFlag();
    /**
     * Per-thread and FALSE by default; when a thread sets it TRUE, isDecodeAllowed passes whatever
     * decodeAllowed holds.
     */
    public final InverseFlag decodeForced = new InverseFlag();

    /**
     * Channel multiplier for mode 2; the cached dimFilter keeps the value read when it was first
     * built, while applyModeMatrix reads it on every call.
     */
    public static float dimFactor = 0.7f;
    /**
     * On the 0..1 brightness scale, 0.15 is about luma 38 of 255; images averaging below it count
     * as dark.
     */
    public static float darkThreshold = 0.15f;
    /**
     * RGB that mode 3 paints every pixel with; like dimFactor, the cached tintFilter keeps the
     * value seen at its first build.
     */
    public static int tintColor = android.graphics.Color.rgb(51, 51, 51);
    /**
     * Set once the four static filters exist, so getFilterForType builds them only on its first
     * call.
     */
    public static boolean filtersReady = false;
    /**
     * Boolean image verdicts; isDarkImage stores under the bare key, and the other checks append
     * "#white", "#scan" or "#darksat", so one path holds up to four entries.
     */
    public static final ConcurrentHashMap<String, Boolean> analysisCache;

    static
    {
        analysisCache = new ConcurrentHashMap<>();
    }

    /**
     * The Handler takes the main looper explicitly, so the renderer can be built on any thread.
     */
    public ImageRenderer()
    {
        pendingLoads = new ConcurrentHashMap<>();
        loadExecutor = Executors.newFixedThreadPool(2);
        mainHandler = new Handler(Looper.getMainLooper());
        refreshTasks = new ConcurrentHashMap<>();
        lastLoadTimes = new ConcurrentHashMap<>();
        basePaint.setAntiAlias(true);
    }

    /**
     * postConcat runs the mode matrix after whatever the given matrix already does, so effect
     * adjustments happen first and night-mode handling last. Mode 0 or any value outside 1 to 4
     * leaves the matrix unchanged.
     */
    public static void applyModeMatrix(int mode, ColorMatrix matrix)
    {
        if (mode == 1)
        {
            // Dimmed inversion
            float[] invertMat = {
                -0.7f, 0f, 0f, 0f, 178.5f,
                0f, -0.7f, 0f, 0f, 178.5f,
                0f, 0f, -0.7f, 0f, 178.5f,
                0f, 0f, 0f, 1f, 0f
            };
            // Each channel c becomes 178.5 − 0.7c, where 178.5 is 0.7 × 255: white 255 maps to 0,
            // black maps to 178.5, and a mid gray 128 maps to 88.9.
            matrix.postConcat(new ColorMatrix(invertMat));
        }
        else if (mode == 2)
        {
            // Dim: scale the color channels by dimFactor
            float[] saturateMat = {
                dimFactor, 0f, 0f, 0f, 0f,
                0f, dimFactor, 0f, 0f, 0f,
                0f, 0f, dimFactor, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            };
            // With dimFactor 0.7 a channel of 200 becomes 140; alpha passes through unchanged.
            matrix.postConcat(new ColorMatrix(saturateMat));
        }
        else if (mode == 3)
        {
            // Solid tintColor, alpha kept
            float red = Color.red(tintColor);
            float green = Color.green(tintColor);
            float blue = Color.blue(tintColor);
            // Every color input is multiplied by zero, so each pixel becomes tintColor's RGB,
            // rgb(51,51,51) by default, and only its alpha survives.
            float[] tintMat = {
                0f, 0f, 0f, 0f, red,
                0f, 0f, 0f, 0f, green,
                0f, 0f, 0f, 0f, blue,
                0f, 0f, 0f, 1f, 0f
            };
            matrix.postConcat(new ColorMatrix(tintMat));
        }
        else if (mode == 4)
        {
            // Inverted, dimmed grayscale
            float[] sepiaMat = {
                -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
                -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
                -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
                0f, 0f, 0f, 1f, 0f
            };
            // The coefficients are 0.7 times the luma weights 0.299, 0.587 and 0.114, so all three
            // channels become 178.5 − 0.7·luma: white becomes 0 and a gray of 128 becomes 88.9.
            matrix.postConcat(new ColorMatrix(sepiaMat));
        }
    }

    /**
     * The effect matrix is composed so that a pixel goes through brightness/contrast first, then
     * saturation or grayscale, then the mode matrix. With null effects and mode 0, the paint's
     * existing filter is left in place.
     */
    public static void applyColorFilter(Paint paint, ImageEffects effects, int mode)
    {
        if (effects == null)
        {
            if (mode != 0)
            {
                ColorMatrix matrix = new ColorMatrix();
                applyModeMatrix(mode, matrix);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                paint.setColorFilter(filter);
            }
            return;
        }

        // Duotone images get no paint filter here
        Integer hueShiftObj = effects.duotoneDark;
        Integer hueColorObj = effects.duotoneLight;
        // Duotone needs both colors; drawing does it through createDuotone, so the paint gets no
        // filter at all. With only one color set, the code falls through to the matrix path.
        if (hueShiftObj != null && hueColorObj != null)
        {
            return;
        }

        // Build color matrix
        ColorMatrix matrix = new ColorMatrix();

        // Saturation, else grayscale
        Float colorTransform = effects.saturation;
        // Saturation takes precedence; grayscale is looked at only when saturation is null.
        if (colorTransform != null)
        {
            float intValue = colorTransform.floatValue();
            matrix.set(ColorMatrices.saturation(intValue));
        }
        else
        {
            Boolean opacity = effects.grayscale;
            if (opacity != null && opacity.booleanValue())
            {
                matrix.set(ColorMatrices.grayscale());
            }
        }

        // Brightness and contrast
        Float hueAngle = effects.brightness;
        Float hueOpacity = effects.contrast;
        // preConcat places this step before the saturation or grayscale matrix, so brightness and
        // contrast act on the original colors.
        if (hueAngle != null && hueOpacity != null)
        {
            // intValue truncates toward zero, so a brightness of 12.9 is passed as 12 and −3.5 as
            // −3.
            int angleVal = hueAngle.intValue();
            float opacityVal = hueOpacity.floatValue();
            ColorMatrix hueMatrix = new ColorMatrix();
            hueMatrix.set(ColorMatrices.brightnessContrast(angleVal, opacityVal));
            matrix.preConcat(hueMatrix);
        }
        else if (hueAngle != null)
        {
            int angleVal = hueAngle.intValue();
            ColorMatrix hueMatrix = new ColorMatrix();
            hueMatrix.set(ColorMatrices.brightness(angleVal));
            matrix.preConcat(hueMatrix);
        }
        else if (hueOpacity != null)
        {
            float opacityVal = hueOpacity.floatValue();
            ColorMatrix hueMatrix = new ColorMatrix();
            hueMatrix.set(ColorMatrices.contrast(opacityVal));
            matrix.preConcat(hueMatrix);
        }

        // Even with no effect fields set, the paint receives a filter here; for mode 0 it is the
        // identity matrix.
        applyModeMatrix(mode, matrix);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        paint.setColorFilter(filter);
    }

    /**
     * Makes an ARGB_8888 copy drawn through the cached filter for the mode; a mode with no filter
     * gives a plain copy. The result belongs to the caller.
     */
    public static Bitmap createFilteredBitmap(Bitmap bitmap, int mode)
    {
        if (bitmap.isRecycled()) return null;

        try
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Flag value 2 is Paint.FILTER_BITMAP_FLAG, which turns on bitmap filtering for the
            // copy.
            Paint paint = new Paint(2);

            ColorMatrixColorFilter filter = getFilterForType(mode);
            if (filter != null)
            {
                paint.setColorFilter(filter);
            }

            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            return result;
        }
        catch (OutOfMemoryError e)
        {
            // Running out of memory yields null; decodeAndDraw then falls back to a paint-based
            // filter on the original bitmap.
            return null;
        }
    }

    /**
     * Reads only the header (inJustDecodeBounds) and returns the largest power of two that keeps
     * both halved sides at or above the request. For example, 4000×3000 with a request of 1000×750
     * gives halves 2000 and 1500. The loop then goes 1 → 2 → 4 and stops at 8, because 1500/4 =
     * 375 is below 750. So it returns 4, and the decode is 1000×750. An unreadable file leaves
     * negative bounds, and a non-positive request skips the loop; both return 1.
     */
    public static int calculateSampleSize(String path, float width, float height)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        int reqWidth = (int) width;
        int reqHeight = (int) height;
        int sampleSize = 1;
        int imgHeight = opts.outHeight;
        int imgWidth = opts.outWidth;

        if (reqWidth > 0 && reqHeight > 0 &&
            (imgHeight > reqHeight || imgWidth > reqWidth))
        {
            int halfH = imgHeight / 2;
            int halfW = imgWidth / 2;
            while (halfH / sampleSize >= reqHeight &&
                   halfW / sampleSize >= reqWidth)
            {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    public static Bitmap createDuotone(Bitmap bitmap, int width, int height)
    {
        // The second and third arguments are passed through to ColorMatrices.duotone unchanged.
        return ColorMatrices.duotone(bitmap, width, height);
    }

    /**
     * Returns a new bitmap and leaves the input untouched. Each pixel whose red, green and blue
     * all lie within 10 of bgColor becomes 0, fully transparent. Alpha is not compared on either
     * side. With bg white, (250,247,255) is cleared, but (240,255,255) is kept because red differs
     * by 15. Temporary memory is one int per pixel.
     */
    public static Bitmap removeBackgroundColor(Bitmap bitmap, int bgColor)
    {
        if (bitmap.isRecycled()) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int tolerance = 10;
        int bgR = (bgColor >> 16) & 0xFF;
        int bgG = (bgColor >> 8) & 0xFF;
        int bgB = bgColor & 0xFF;

        for (int y = 0; y < height; y++)
        {
            int rowStart = y * width;
            for (int x = 0; x < width; x++)
            {
                int idx = rowStart + x;
                int pixel = pixels[idx];
                int r = (pixel >> 16) & 0xFF;
                int g = (pixel >> 8) & 0xFF;
                int b = pixel & 0xFF;
                if (Math.abs(bgR - r) <= tolerance &&
                    Math.abs(bgG - g) <= tolerance &&
                    Math.abs(bgB - b) <= tolerance)
                {
                    pixels[idx] = 0; // transparent
                }
            }
        }
        // ARGB_4444 keeps 16 levels per channel, so the surviving colors are coarser than in the
        // source.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
    }

    /**
     * Types outside 1 to 4 return null, which callers read as "no filter".
     */
    public static ColorMatrixColorFilter getFilterForType(int type)
    {
        if (!filtersReady)
        {
            // Dimmed inversion
            float[] invertMat = {
                -0.7f, 0f, 0f, 0f, 178.5f,
                0f, -0.7f, 0f, 0f, 178.5f,
                0f, 0f, -0.7f, 0f, 178.5f,
                0f, 0f, 0f, 1f, 0f
            };
            invertFilter = new ColorMatrixColorFilter(invertMat);

            // Dim
            float[] saturateMat = {
                dimFactor, 0f, 0f, 0f, 0f,
                0f, dimFactor, 0f, 0f, 0f,
                0f, 0f, dimFactor, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            };
            dimFilter = new ColorMatrixColorFilter(saturateMat);

            // Solid tintColor
            float r0 = Color.red(tintColor);
            float g0 = Color.green(tintColor);
            float b0 = Color.blue(tintColor);
            float[] tintMat = {
                0f, 0f, 0f, 0f, r0,
                0f, 0f, 0f, 0f, g0,
                0f, 0f, 0f, 0f, b0,
                0f, 0f, 0f, 1f, 0f
            };
            tintFilter = new ColorMatrixColorFilter(tintMat);

            // Inverted, dimmed grayscale
            float[] sepiaMat = {
                -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
                -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
                -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
                0f, 0f, 0f, 1f, 0f
            };
            grayInvertFilter = new ColorMatrixColorFilter(sepiaMat);

            // Set after all four filters are assigned, so any call that finds it true finds the
            // filters built.
            filtersReady = true;
        }

        switch (type)
        {
            case 1: return invertFilter;
            case 2: return dimFilter;
            case 3: return tintFilter;
            case 4: return grayInvertFilter;
            default: return null;
        }
    }

    /**
     * An average below darkThreshold counts as dark; a result of −1 (recycled or empty bitmap)
     * never does. The result is cached under the bare key, so a later change to darkThreshold does
     * not affect keys already checked. A null key skips the cache.
     */
    public static boolean isDarkImage(Bitmap bitmap, String key)
    {
        if (bitmap.isRecycled()) return false;

        ConcurrentHashMap<String, Boolean> cache = analysisCache;
        if (key != null)
        {
            Boolean cached = cache.get(key);
            if (cached != null) return cached.booleanValue();
        }

        float brightness = averageBrightness(bitmap);
        boolean isDark = (brightness >= 0f) && (brightness < darkThreshold);

        if (DebugConfig.isEnabled())
        {
            String brightStr = String.format("%.3f", new Object[] { averageBrightness(bitmap) });
        }

        if (key != null)
        {
            cache.put(key, isDark);
        }
        return isDark;
    }

    /**
     * White paper means bright and nearly colorless. Mean luma must exceed 0.85, the mean chroma
     * must be under 0.04, and no sampled pixel may reach 0.15 chroma. A page with luma 0.92 and
     * chroma 0.01 passes, unless one sampled pixel of a colored logo reaches 0.15. The result is
     * cached under key + "#white".
     */
    public static boolean isWhitePaper(Bitmap bitmap, String key)
    {
        if (bitmap.isRecycled()) return false;

        String whiteKey = (key != null) ? (key + "#white") : null;
        ConcurrentHashMap<String, Boolean> cache = analysisCache;
        if (whiteKey != null)
        {
            Boolean cached = cache.get(whiteKey);
            if (cached != null) return cached.booleanValue();
        }

        float brightness = averageBrightness(bitmap);
        boolean isWhitePaper = false;

        // The chroma passes run only on bright images; otherwise the verdict stays false without
        // sampling colors.
        if (brightness >= 0f && brightness > 0.85f)
        {
            float chroma = averageChroma(bitmap);
            float maxChr = maxChroma(bitmap);
            isWhitePaper = (chroma < 0.04f) && (maxChr < 0.15f);

            if (DebugConfig.isEnabled())
            {
                String brightStr = String.format("%.3f", new Object[] { brightness });
                String chromaStr = String.format("%.4f", new Object[] { chroma });
                String maxChromStr = String.format("%.4f", new Object[] { maxChr });
            }
        }
        else
        {
            if (DebugConfig.isEnabled())
            {
                String brightStr = String.format("%.3f", new Object[] { brightness });
            }
        }

        if (whiteKey != null)
        {
            cache.put(whiteKey, isWhitePaper);
        }
        return isWhitePaper;
    }

    /**
     * A scanned document is bright overall (luma above 0.55) and low in average color (chroma
     * under 0.12), with no per-pixel limit, unlike isWhitePaper. A recycled or empty bitmap
     * measures −1 and so is never scanned. The result is cached under key + "#scan".
     */
    public static boolean isScannedDocument(Bitmap bitmap, String key)
    {
        if (bitmap.isRecycled()) return false;

        String scanKey = (key != null) ? (key + "#scan") : null;
        ConcurrentHashMap<String, Boolean> cache = analysisCache;
        if (scanKey != null)
        {
            Boolean cached = cache.get(scanKey);
            if (cached != null) return cached.booleanValue();
        }

        float chroma = averageChroma(bitmap);
        float brightness = averageBrightness(bitmap);
        boolean isScanned = (brightness > 0.55f) && (chroma < 0.12f);

        if (scanKey != null)
        {
            cache.put(scanKey, isScanned);
        }

        if (DebugConfig.isEnabled())
        {
            String brightStr = String.format("%.3f", new Object[] { brightness });
            String chromaStr = String.format("%.4f", new Object[] { chroma });
        }

        return isScanned;
    }

    /**
     * Assembles four single-byte reads in the given byte order. Bytes 08 00 00 00 give 8
     * little-endian and 0x08000000 big-endian; values with the top bit set come out negative.
     */
    public static int readInt(RandomAccessFile file, boolean littleEndian) throws IOException
    {
        int b1 = file.read();
        int b2 = file.read();
        int b3 = file.read();
        int b4 = file.read();
        if (littleEndian)
            return (b1 & 0xFF) | ((b2 & 0xFF) << 8) | ((b3 & 0xFF) << 16) | ((b4 & 0xFF) << 24);
        else
            return (b4 & 0xFF) | ((b3 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 24);
    }

    /**
     * The result is unsigned, 0..65535, because the two bytes are masked and nothing sign-extends.
     */
    public static int readShort(RandomAccessFile file, boolean littleEndian) throws IOException
    {
        int b1 = file.read();
        int b2 = file.read();
        if (littleEndian)
            return (b1 & 0xFF) | ((b2 & 0xFF) << 8);
        else
            return (b2 & 0xFF) | ((b1 & 0xFF) << 8);
    }

    // Average of (max - min) channel over a sampled grid, 0..1
    public static float averageChroma(Bitmap bitmap)
    {
        // Samples every 8th column of every 8th row, reading one row at a time, so the buffer is
        // one row wide. A 100×100 bitmap gives 13 × 13 = 169 samples. Alpha is ignored, so
        // transparent pixels count by their stored RGB.
        if (bitmap.isRecycled()) return 0f;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) return 0f;

        // A long sum holds up to 255 per sample without overflow for any bitmap size.
        long totalChroma = 0L;
        int sampleCount = 0;
        int step = 8;
        int[] rowPixels = new int[width];

        for (int y = 0; y < height; y += step)
        {
            bitmap.getPixels(rowPixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += step)
            {
                int pixel = rowPixels[x];
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                int max = Math.max(r, Math.max(g, b));
                int min = Math.min(r, Math.min(g, b));
                totalChroma += max - min;
                sampleCount++;
            }
        }

        // Dividing by the count gives the mean difference, and dividing by 255 brings it to 0..1;
        // pure gray scores 0 and pure red 1.
        return sampleCount == 0 ? 0f : (float) totalChroma / sampleCount / 255.0f;
    }

    // Average luma 0..1, -1 if it cannot be measured
    public static float averageBrightness(Bitmap bitmap)
    {
        // −1 marks "cannot measure"; callers check brightness ≥ 0 before comparing it against
        // thresholds.
        if (bitmap.isRecycled()) return -1.0f;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) return -1.0f;

        double totalBrightness = 0.0;
        int sampleCount = 0;
        int step = 8;
        int[] rowPixels = new int[width];

        for (int y = 0; y < height; y += step)
        {
            bitmap.getPixels(rowPixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += step)
            {
                int pixel = rowPixels[x];
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                // Weights 0.299, 0.587 and 0.114 are the Rec. 601 luma coefficients, so white
                // scores 255 and pure blue only 29.07.
                totalBrightness += r * 0.299 + g * 0.587 + b * 0.114;
                sampleCount++;
            }
        }

        return sampleCount == 0 ? -1.0f :
            (float)((totalBrightness / sampleCount) / 255.0);
    }

    // Largest (max - min) channel difference over a sampled grid, 0..1
    public static float maxChroma(Bitmap bitmap)
    {
        // Returns the single most colorful sampled pixel, so one vivid sample decides the result.
        if (bitmap.isRecycled()) return 0f;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) return 0f;

        int maxDiff = 0;
        int minDim = Math.min(width, height);
        // The step shrinks for small images, to a quarter of the shorter side, between 1 and 8. A
        // 20×100 bitmap steps by 5, and a 3×3 one by 1, so that small images still get several
        // samples.
        int step = Math.max(1, Math.min(8, minDim / 4));
        int[] rowPixels = new int[width];

        for (int y = 0; y < height; y += step)
        {
            bitmap.getPixels(rowPixels, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x += step)
            {
                int pixel = rowPixels[x];
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                int max = Math.max(r, Math.max(g, b));
                int min = Math.min(r, Math.min(g, b));
                int diff = max - min;
                if (diff > maxDiff) maxDiff = diff;
            }
        }

        return maxDiff / 255.0f;
    }

    public static boolean isDarkBackground()
    {
        // Outside night mode the background is never treated as dark, so no night-mode filter is
        // picked.
        if (!RenderConfig.nightMode)
            return false;
        int bgColor = PaintPool.getBackgroundColor();
        int r = Color.red(bgColor);
        int g = Color.green(bgColor);
        int b = Color.blue(bgColor);
        int luminance = (int)(b * 0.114f + (g * 0.587f + r * 0.299f));
        // Integer luma below 80 of 255 counts as dark: rgb(30,30,30) gives 30 and is dark, while
        // rgb(120,120,120) gives 120 and is not.
        return luminance < 80;
    }

    // Reads an uncompressed 8-bit RGB/RGBA TIFF, keeping every pageIdx-th pixel
    public static Bitmap decodeUncompressedTiff(int pageIdx, String filePath)
    {
        // Declared outside the try so that the finally block can close the file on every exit
        // path.
        RandomAccessFile raf = null;
        try
        {
            raf = new RandomAccessFile(filePath, "r");
            long fileLen = raf.length();
            // Files shorter than 16 bytes are turned down before any header field is read.
            if (fileLen < 16L) return null;

            int b0 = raf.read();
            int b1 = raf.read();
            boolean littleEndian;
            // The first two bytes pick the byte order, 73/73 for little-endian and 77/77 for
            // big-endian; anything else is not read as TIFF.
            if (b0 == 73 && b1 == 73)
            {
                littleEndian = true;
            }
            else if (b0 == 77 && b1 == 77)
            {
                littleEndian = false;
            }
            else
            {
                return null;
            }

            // Skips the two bytes after the byte-order mark without checking them; offset 4 holds
            // the offset of the first directory.
            raf.seek(4L);
            int ifdOffset = readInt(raf, littleEndian);
            // The directory must start past the 8-byte header and inside the file.
            if (ifdOffset < 8 || (long) ifdOffset >= fileLen) return null;

            raf.seek((long) ifdOffset);
            int entryCount = readShort(raf, littleEndian);
            // Directory sizes outside 1 to 200 are rejected before the entry loop runs.
            if (entryCount <= 0 || entryCount > 200) return null;

            int width = 0, height = 0;
            int samplesPerPixel = 3; // default RGB
            int bitsPerSample = 8; // default
            int compression = -1; // the tag must be present and say 1 (none)
            int stripOffsetsTag = -1;
            int stripOffsetValueType = 3;
            int stripByteCountsTag = 1; // number of strips
            int rowsPerStrip = 0;

            for (int i = 0; i < entryCount; i++)
            {
                // Each entry is 12 bytes after the 2-byte entry count: tag, type, count and a
                // 4-byte value field. Each entry is found by explicit seeking, because a SHORT
                // value reads only 2 of those 4 bytes and tag 258 may seek elsewhere.
                long entryPos = ifdOffset + 2 + (long) i * 12L;
                raf.seek(entryPos);
                int tag = readShort(raf, littleEndian);
                int fieldType = readShort(raf, littleEndian);
                int count = readInt(raf, littleEndian);
                // Type 3 (SHORT) reads the first 2 bytes of the value field; any other type reads
                // all 4.
                int value = (fieldType == 3) ? readShort(raf, littleEndian) : readInt(raf, littleEndian);

                switch (tag)
                {
                    case 256: // ImageWidth
                        width = value;
                        break;
                    case 257: // ImageLength
                        height = value;
                        break;
                    case 258: // BitsPerSample
                        // Three or more SHORTs, or two or more LONGs, do not fit in the 4-byte
                        // field, so value is an offset to the array. Only the first sample's depth
                        // is read from there; otherwise the value itself is the depth.
                        if (fieldType == 3 && count > 2)
                        {
                            raf.seek((long) value);
                            bitsPerSample = readShort(raf, littleEndian);
                        }
                        else if (fieldType == 4 && count > 1)
                        {
                            raf.seek((long) value);
                            bitsPerSample = readInt(raf, littleEndian);
                        }
                        else
                        {
                            bitsPerSample = value;
                        }
                        break;
                    case 259: // Compression
                        compression = value;
                        break;
                    case 273: // StripOffsets
                        // With one strip the value is that strip's offset; with several it points
                        // at the array of strip offsets, and count holds the number of strips.
                        stripOffsetsTag = value;
                        stripOffsetValueType = fieldType;
                        stripByteCountsTag = count;
                        break;
                    case 277: // SamplesPerPixel
                        samplesPerPixel = value;
                        break;
                    case 278: // RowsPerStrip
                        rowsPerStrip = value;
                        break;
                }
            }

            // A missing Compression tag leaves −1 and is rejected along with any compressed,
            // non-8-bit or empty image.
            if (compression != 1 || bitsPerSample != 8 || width <= 0 || height <= 0) return null;
            // Only 3 or 4 samples per pixel are accepted, so each pixel has 3 or 4 bytes, with the
            // fourth used as alpha.
            if (samplesPerPixel != 3 && samplesPerPixel != 4) return null;

            // pageIdx is the sub-sampling divisor, and values below 1 act as 1. A divisor of 2
            // turns 1000×800 into 500×400, using every other row and column.
            int sampleDiv = Math.max(1, pageIdx);
            int outWidth = width / sampleDiv;
            int outHeight = height / sampleDiv;
            if (outWidth <= 0 || outHeight <= 0) return null;

            // Uncompressed rows must be present in the file
            long rowBytes = (long) width * (long) samplesPerPixel;
            // A 1000-pixel RGB row is 3000 bytes; files smaller than the kept rows would need are
            // rejected before anything is allocated.
            if (rowBytes > fileLen || rowBytes * (long) outHeight > fileLen) return null;

            int bytesPerRow = width * samplesPerPixel;
            byte[] rowBuf = new byte[bytesPerRow];
            Bitmap resultBmp = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            int[] pixelRow = new int[outWidth];

            // With one strip all rows are contiguous from its offset.
            if (stripByteCountsTag == 1)
            {
                // Single strip
                for (int row = 0; row < outHeight; row++)
                {
                    int srcRow = row * sampleDiv;
                    // Source row r starts at the strip offset plus r·bytesPerRow; for row 4 of a
                    // 100-pixel RGB image that is offset + 1200.
                    long rowOffset = (long) srcRow * (long) bytesPerRow + (long) stripOffsetsTag;
                    raf.seek(rowOffset);
                    raf.readFully(rowBuf);
                    for (int col = 0; col < outWidth; col++)
                    {
                        int srcCol = col * sampleDiv;
                        int rgbOffset = srcCol * samplesPerPixel;
                        int rr = rowBuf[rgbOffset] & 0xFF;
                        int gg = rowBuf[rgbOffset + 1] & 0xFF;
                        int bb = rowBuf[rgbOffset + 2] & 0xFF;
                        int aa = (samplesPerPixel == 4) ? (rowBuf[rgbOffset + 3] & 0xFF) : 255;
                        // Bytes are packed into an ARGB int as read; RGB files get alpha 255.
                        pixelRow[col] = (aa << 24) | (rr << 16) | (gg << 8) | bb;
                    }
                    resultBmp.setPixels(pixelRow, 0, outWidth, 0, row, outWidth, 1);
                }
            }
            else
            {
                // Multiple strips — read strip offsets
                int effectiveRowsPerStrip = (rowsPerStrip > 0) ? rowsPerStrip : height;
                int stripCount = stripByteCountsTag;
                // Offsets are stored as 2-byte SHORTs for type 3 and as 4-byte values otherwise.
                long offsetEntrySize = (stripOffsetValueType == 3) ? 2L : 4L;
                // The strip count is bounded by the file size before the array of that length is
                // allocated.
                if (stripCount < 0 || (long) stripCount * offsetEntrySize > fileLen) return null;
                int[] stripOffsets = new int[stripCount];
                raf.seek((long) stripOffsetsTag);
                for (int s = 0; s < stripCount; s++)
                {
                    if (stripOffsetValueType == 3)
                        stripOffsets[s] = readShort(raf, littleEndian);
                    else
                        stripOffsets[s] = readInt(raf, littleEndian);
                }

                int currentOutRow = 0;
                for (int s = 0; s < stripCount && currentOutRow < outHeight; s++)
                {
                    int stripStartRow = s * effectiveRowsPerStrip;
                    // The last strip may be short: with 100 rows at 16 per strip, strip 6 starts
                    // at row 96 and holds 4 rows.
                    int stripRows = Math.min(effectiveRowsPerStrip, height - stripStartRow);
                    for (int localRow = 0; localRow < stripRows && currentOutRow < outHeight; localRow++)
                    {
                        int globalRow = stripStartRow + localRow;
                        // Row selection uses the global row index, so kept rows stay evenly spaced
                        // across strip boundaries; currentOutRow advances only on kept rows.
                        if (globalRow % sampleDiv != 0) continue;

                        // Within a strip rows are contiguous from that strip's own offset.
                        long rowOffset = (long) localRow * (long) bytesPerRow + (long) stripOffsets[s];
                        raf.seek(rowOffset);
                        raf.readFully(rowBuf);
                        for (int col = 0; col < outWidth; col++)
                        {
                            int srcCol = col * sampleDiv;
                            int rgbOffset = srcCol * samplesPerPixel;
                            int rr = rowBuf[rgbOffset] & 0xFF;
                            int gg = rowBuf[rgbOffset + 1] & 0xFF;
                            int bb = rowBuf[rgbOffset + 2] & 0xFF;
                            int aa = (samplesPerPixel == 4) ? (rowBuf[rgbOffset + 3] & 0xFF) : 255;
                            pixelRow[col] = (aa << 24) | (rr << 16) | (gg << 8) | bb;
                        }
                        resultBmp.setPixels(pixelRow, 0, outWidth, 0, currentOutRow, outWidth, 1);
                        currentOutRow++;
                    }
                }
            }

            return resultBmp;
        }
        catch (Throwable ignored)
        {
            // Any failure, including a truncated read or running out of memory, returns null,
            // which the caller treats as a failed decode.
            return null;
        }
        finally
        {
            // Errors from close are ignored, so the decoded bitmap or null still reaches the
            // caller.
            try
            {
                if (raf != null)
                {
                    raf.close();
                }
            }
            catch (Throwable e)
            {
            }
        }
    }

    /**
     * Crop insets are fractions of the bitmap size taken in from each edge, and the remaining
     * region is stretched to maxW×maxH at (drawX, drawY). With a 1000×500 bitmap, left 0.1 and
     * right 0.2 select columns 100..800. With maxW 350 the scale is 0.5, and the bitmap shifts
     * left by 50 so that column 100 lands at drawX. A null crop draws nothing.
     */
    public final void drawCropped(Canvas canvas, float drawX, float drawY, float maxW, float maxH, Bitmap bitmap, CropInsets crop, Paint paint)
    {
        if (crop == null) return;

        int bmpW = bitmap.getWidth();
        int bmpH = bitmap.getHeight();

        int srcLeft = (int) (crop.getLeft() * (float) bmpW);
        int srcTop = (int) (crop.getTop() * (float) bmpH);
        int srcRight = (int) ((1.0f - crop.getRight()) * (float) bmpW);
        int srcBottom = (int) ((1.0f - crop.getBottom()) * (float) bmpH);

        Rect srcRegion = new Rect(srcLeft, srcTop, srcRight, srcBottom);

        // The clamped rectangle only sizes the clip; the transform keeps using the unclamped
        // region.
        int clampLeft = srcLeft < 0 ? 0 : srcLeft;
        int clampTop = srcTop < 0 ? 0 : srcTop;
        int clampRight = srcRight < bmpW ? srcRight : bmpW;
        int clampBottom = srcBottom < bmpH ? srcBottom : bmpH;

        Rect clampedSrc = new Rect(clampLeft, clampTop, clampRight, clampBottom);

        // save and restore confine the clip to this one drawing.
        canvas.save();
        Matrix matrix = new Matrix();
        float scaleX = maxW / (float) srcRegion.width();
        float scaleY = maxH / (float) srcRegion.height();
        matrix.postScale(scaleX, scaleY);
        float offsetX = (float) srcRegion.left * scaleX;
        float offsetY = (float) srcRegion.top * scaleY;
        matrix.postTranslate(drawX - offsetX, drawY - offsetY);

        // A negative inset reaches outside the bitmap and gives a negative offset, so the clip
        // starts later and that part stays empty. Left −0.1 on 1000 pixels at scale 0.5 starts the
        // clip 50 units right of drawX.
        float clipLeft = drawX - (offsetX >= 0.0f ? 0.0f : offsetX);
        float clipTop = drawY - (offsetY >= 0.0f ? 0.0f : offsetY);
        float clipRight = (float) clampedSrc.width() * scaleX + clipLeft;
        float clipBottom = (float) clampedSrc.height() * scaleY + clipTop;

        canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restore();
    }

    /**
     * Returns null after drawing, or when the image is skipped or deferred to a background load.
     * It returns "Fail" on an exception. It returns a file path when the host cache has converted
     * the picture, and drawImage stores that path in the style. On OutOfMemoryError it calls
     * itself again, either after freeing the cache or with a doubled inSampleSize.
     */
    public final String decodeAndDraw(Canvas canvas, ControlContext ctx, int docType,
                                      ChartStyle style, BitmapFactory.Options options,
                                      float drawX, float drawY, float zoom,
                                      float boundH, float boundW,
                                      ImageEffects effects,
                                      Shape overlay)
    {
        Paint paint = basePaint;
        ThreadLocal<Boolean> tl = PaintPool.state;
        // The shared paint's filter is cleared first so that one from an earlier image cannot leak
        // into this draw.
        paint.setColorFilter(null);

        try
        {
            String filePath = style.path;
            byte styleFormat = style.type;

            // Compute cache key based on zoom level
            String cacheKey;
            // Three zoom bands give at most three cached bitmaps per file: zoom 0.4 uses path +
            // "zoom=0.6", 0.8 uses "zoom=1" and 1.5 uses "zoom=2".
            if (zoom <= 0.6f)
            {
                cacheKey = filePath + "zoom=0.6";
            }
            else if (zoom > 0.6f && zoom <= 1.0f)
            {
                cacheKey = filePath + "zoom=1";
            }
            else
            {
                cacheKey = filePath + "zoom=2";
            }

            // Try cache first
            Bitmap bitmap = ctx.getHost().getBitmapCache().get(cacheKey);

            if (bitmap == null)
            {
                // When this thread may not decode, a cache miss draws nothing.
                if (!isDecodeAllowed())
                {
                    return null;
                }

                boolean isConverted = ctx.getHost().getBitmapCache().isQueued(filePath);

                // When the cache already has this path queued, the request is queued again and
                // nothing is drawn now.
                if (isConverted)
                {
                    ctx.getHost().getBitmapCache().enqueue(docType, filePath);
                    return null;
                }

                // Formats that are converted before drawing
                if (styleFormat == 3 || styleFormat == 2)
                {
                    float adjustedZoom = zoom;
                    // The size comes from the bounds divided by zoom, with width taken from boundH
                    // and height from boundW, the same pairing used for drawW and drawH further
                    // down.
                    int convertW = (int) (boundH / adjustedZoom);
                    int convertH = (int) (boundW / adjustedZoom);
                    int totalPixels = convertW * convertH;

                    // Scale up if too small
                    if (totalPixels < 1048576)
                    {
                        // A zero pixel count, from bounds smaller than the zoom, gives an
                        // infinite factor, which the cap below limits to 3.
                        double factor = Math.sqrt(1048576.0 / totalPixels);
                        // The upscale factor is capped at 3: a 200×200 target gives 40000 pixels,
                        // which would need 5.12, so it becomes 600×600.
                        if (factor > 3.0) factor = 3.0;
                        convertW = (int) Math.round((double) convertW * factor);
                        // Below the cap the result lands near 1048576 pixels: 512×512 has a factor
                        // of 2 and becomes 1024×1024.
                        convertH = (int) Math.round((double) convertH * factor);
                    }

                    // Synchronous conversion happens only when the build flag allows it and this
                    // is not the main thread; the result is cached under the zoom-band key.
                    if (BuildFlags.inlineDecode && Looper.myLooper() != Looper.getMainLooper())
                    {
                        // The last four characters of the path are replaced, so "/d/a.wmf" becomes
                        // "/d/aconverted.tmp".
                        String safeCacheKey = filePath.substring(0, filePath.length() - 4) + "converted.tmp";

                        try
                        {
                            if (styleFormat == 3)
                            {
                                bitmap = WmfToPng.renderWmfToPng(convertW, convertH, filePath, safeCacheKey);
                            }
                            else
                            {
                                bitmap = SwfToPng.renderSwfToPng(convertW, convertH, filePath, safeCacheKey);
                            }
                        }
                        catch (Throwable t)
                        {
                            bitmap = null;
                        }

                        if (bitmap == null) return null;
                        ctx.getHost().getBitmapCache().put(bitmap, cacheKey);
                    }
                    else
                    {
                        // Otherwise the host cache converts the file, with progress shown around
                        // it for interactive contexts. The returned path goes back to drawImage,
                        // which stores it in the style with type 6.
                        if (ctx.isInteractive())
                        {
                            ctx.getHost().getProgress().show();
                        }

                        String mimePath = ctx.getHost().getBitmapCache().convert(docType, styleFormat, filePath, convertW, convertH, ctx.isInteractive());

                        if (ctx.isInteractive())
                        {
                            ctx.getHost().getProgress().hide();
                            ctx.dispatchAction(-268435456, null);
                        }

                        return mimePath;
                    }
                }

                // Decode bitmap from file
                if (bitmap == null)
                {
                    // The main thread never decodes from file: it queues a background load and
                    // draws nothing this pass.
                    if (Looper.myLooper() == Looper.getMainLooper())
                    {
                        scheduleAsyncLoad(cacheKey, filePath, styleFormat, ctx, boundH, boundW);
                        return null;
                    }

                    int sampleSize = calculateSampleSize(filePath, boundH, boundW);

                    // With inline decoding enabled the full-size image is always decoded.
                    if (BuildFlags.inlineDecode) sampleSize = 1;

                    if (sampleSize <= 1)
                    {
                        bitmap = BitmapFactory.decodeFile(filePath, options);
                    }
                    else
                    {
                        if (options == null)
                        {
                            options = new BitmapFactory.Options();
                        }
                        // inSampleSize is only ever raised here, so a larger value left by an
                        // out-of-memory retry is kept.
                        if (options.inSampleSize < sampleSize)
                        {
                            options.inSampleSize = sampleSize;
                        }
                        bitmap = BitmapFactory.decodeFile(filePath, options);
                    }

                    // Try TIFF fallback if standard decode failed
                    if (bitmap == null || bitmap.isRecycled())
                    {
                        // The TIFF reader uses the current inSampleSize as its divisor, so retries
                        // shrink its output as well.
                        int inSampleSize = 1;
                        if (options != null)
                        {
                            inSampleSize = options.inSampleSize;
                        }
                        if (inSampleSize < 1)
                        {
                            inSampleSize = 1;
                        }

                        bitmap = decodeUncompressedTiff(inSampleSize, filePath);

                        if (bitmap == null)
                        {
                            if (ctx.isInteractive())
                            {
                                ctx.getHost().getProgress().show();
                            }
                            if (ctx.isInteractive())
                            {
                                ctx.getHost().getProgress().hide();
                                ctx.dispatchAction(-268435456, null);
                            }
                            // When both decoders fail, null leaves the style's path unchanged, so
                            // the next draw tries again.
                            return null;
                        }
                    }
                }

                if (!bitmap.isRecycled())
                {
                    // prepareToDraw readies the bitmap before it is stored under the zoom-band key
                    // and drawn.
                    bitmap.prepareToDraw();
                }

                ctx.getHost().getBitmapCache().put(bitmap, cacheKey);
            }

            // --- Apply effects and draw ---
            {
                // On a dark background, pick a filter that keeps the image readable
                boolean invertDark = isDarkBackground();
                int filterType = 0; // FILTER_NONE

                if (invertDark)
                {
                    try
                    {
                        // paperRatio compares the image's unzoomed area with the canvas area. On a
                        // 1080×1920 canvas (2073600), bounds of 1000×1900 at zoom 1 give 0.916,
                        // which counts as a full page.
                        float screenArea = canvas.getWidth() * canvas.getHeight();
                        float zoomDiv = 1.0f;
                        if (zoom > 0.001f)
                        {
                            zoomDiv = zoom;
                        }
                        float paperArea = boundW / zoomDiv * (boundH / zoomDiv);
                        float paperRatio = (screenArea > 0.0f) ? (paperArea / screenArea) : 0.0f;

                        if (DebugConfig.logEnabled)
                        {
                            canvas.getWidth();
                            canvas.getHeight();
                            String ratioStr = String.format("%.3f", new Object[] { paperRatio });
                        }

                        // The checks run in this order. A full-page scanned page gets the inverted
                        // grayscale. An image that is not dark gets inversion if it is white
                        // paper, and dimming otherwise. A dark full-page image is dimmed. A
                        // smaller dark image is inverted when it has no color, and dimmed when it
                        // has.
                        if (screenArea > 0.0f && paperRatio > 0.9f && !bitmap.isRecycled() && isScannedDocument(bitmap, filePath))
                        {
                            filterType = 4; // inverted grayscale
                        }
                        else if (bitmap.isRecycled() || !isDarkImage(bitmap, filePath))
                        {
                            if (!bitmap.isRecycled() && isWhitePaper(bitmap, filePath))
                            {
                                filterType = 1; // FILTER_INVERT
                            }
                            else
                            {
                                filterType = 2; // FILTER_DIM
                            }
                        }
                        else
                        {
                            if (DebugConfig.logEnabled)
                            {
                                String paperStr = String.format("%.3f", new Object[] { paperRatio });
                            }

                            if (screenArea > 0.0f && paperRatio > 0.9f)
                            {
                                filterType = 2; // FILTER_DIM
                            }
                            else
                            {
                                // Dark images without color get inverted
                                String chromaKey = (filePath != null) ? filePath.concat("#darksat") : null;
                                Boolean cachedChroma = null;
                                ConcurrentHashMap<String, Boolean> chromaCache = analysisCache;
                                if (chromaKey != null)
                                {
                                    cachedChroma = chromaCache.get(chromaKey);
                                }

                                if (cachedChroma == null)
                                {
                                    float chroma = maxChroma(bitmap);
                                    // A cached TRUE under "#darksat" means the image has color; a
                                    // maxChroma of 0.1 or more counts as color.
                                    boolean hasColor = chroma >= 0.1f;
                                    cachedChroma = Boolean.valueOf(hasColor);
                                    if (chromaKey != null)
                                    {
                                        chromaCache.put(chromaKey, cachedChroma);
                                    }
                                }

                                if (!cachedChroma.booleanValue())
                                {
                                    filterType = 1; // FILTER_INVERT
                                }
                                else
                                {
                                    filterType = 2; // FILTER_DIM
                                }
                            }
                        }
                    }
                    catch (Throwable t)
                    {
                        t.printStackTrace();
                        // Any failure in the analysis falls back to dimming.
                        filterType = 2; // FILTER_DIM
                    }

                    if (DebugConfig.isEnabled())
                    {
                        canvas.getWidth();
                        canvas.getHeight();
                    }
                }

                // Alpha, filter and flags change only on this copy, never on basePaint.
                Paint tmpPaint = new Paint(paint);

                float drawH = boundW;
                // drawW takes boundH and drawH takes boundW; this pairing holds for all drawing
                // below.
                float drawW = boundH;

                // Overlay sizing
                if (overlay != null)
                {
                    ShapeSize overlaySize = overlay.getSize();
                    int overlayWidth = overlaySize.getWidth();
                    int overlayHeight = overlaySize.getHeight();
                    // Overlay sizes of −2/−2 or −1/−1 scale the image by the overlay's fill alpha
                    // around its center. With alpha 128, scaleFactor is 0.251 and sizeFactor
                    // 0.502. A 200-wide box then draws 100.4 wide, shifted right by 100 − 50.2 =
                    // 49.8.
                    boolean isWrapContent = (overlayWidth == -2 && overlayHeight == -2) ||
                                           (overlayWidth == -1 && overlayHeight == -1);

                    if (isWrapContent)
                    {
                        int alpha = overlay.getFill().getAlpha();
                        tmpPaint.setAlpha(alpha);
                        float scaleFactor = (float) alpha / 255.0f * 0.5f;
                        float sizeFactor = scaleFactor * 2.0f;
                        drawH = sizeFactor * boundW;
                        drawW = boundH * sizeFactor;
                        drawX = drawX + (boundH / 2.0f) - (boundH * scaleFactor);
                        drawY = drawY + (boundW / 2.0f) - (boundW * scaleFactor);
                    }
                }

                // A retry after running out of memory continues with the adjusted size
                boundH = drawW;
                boundW = drawH;

                // Remove the transparent color
                int appliedFilters = 0; // set when the result is not cached and must be recycled

                if (effects != null && effects.transparentColor != null)
                {
                    String transKey = null;
                    if (filePath != null)
                    {
                        // The key holds the zoom band and the color, so each color removed from
                        // the same file is cached separately.
                        transKey = cacheKey + "#transparent:" + effects.transparentColor;
                    }

                    BitmapCache colorFilterCache = (transKey != null && ctx.getHost() != null) ? ctx.getHost().getBitmapCache() : null;

                    Bitmap transBitmap = null;
                    if (colorFilterCache != null)
                    {
                        transBitmap = colorFilterCache.get(transKey);
                    }
                    // A recycled cache entry is treated as a miss and rebuilt.
                    if (transBitmap != null && transBitmap.isRecycled())
                    {
                        transBitmap = null;
                    }

                    if (transBitmap == null)
                    {
                        transBitmap = removeBackgroundColor(bitmap, effects.transparentColor);
                        if (transBitmap != null)
                        {
                            transBitmap.prepareToDraw();
                            if (colorFilterCache == null)
                            {
                                // Without a cache this copy is owned here and recycled after
                                // drawing.
                                appliedFilters = 1;
                            }
                            else
                            {
                                colorFilterCache.put(transBitmap, transKey);
                            }
                            // Only the local reference changes, so the cached decoded bitmap stays
                            // intact.
                            bitmap = transBitmap;
                        }
                    }
                    else
                    {
                        // Cache hit
                        bitmap = transBitmap;
                    }
                }

                // Apply opacity
                if (effects != null && effects.alpha != null)
                {
                    // Effect alpha replaces any alpha set above from the overlay fill.
                    tmpPaint.setAlpha(effects.alpha.intValue());
                }

                // Determine if we need to apply color filter
                int rotationApplied = 0; // set when the rotated copy is not cached and must be recycled
                boolean hasColorEffect = false;

                // Any of these makes the night-mode matrix go through the paint together with the
                // effect matrix, instead of through a pre-filtered copy.
                if (effects != null && effects.getSaturationLevel() != null)
                {
                    hasColorEffect = true;
                }
                else if (effects != null && effects.grayscale != null && effects.grayscale.booleanValue())
                {
                    hasColorEffect = true;
                }
                else if (effects != null && (effects.getBrightnessLevel() != null || effects.getContrastLevel() != null))
                {
                    hasColorEffect = true;
                }

                boolean hasHueEffect = false;
                if (effects != null && effects.duotoneDark != null && effects.duotoneLight != null)
                {
                    hasHueEffect = true;
                }

                boolean useCachedML = false;
                // A pre-filtered cached copy is used only when a night-mode filter applies and no
                // color or duotone effect does, so the copy depends only on path, filter and
                // rotation.
                if (filterType != 0 && !hasColorEffect && !hasHueEffect &&
                    filePath != null && ctx.getHost() != null &&
                    ctx.getHost().getBitmapCache() != null)
                {
                    useCachedML = true;
                }

                // Duotone images get no paint filter; with useCachedML the filter is instead built
                // into the bitmap below.
                if (!useCachedML && !hasHueEffect)
                {
                    applyColorFilter(tmpPaint, effects, filterType);
                }

                tmpPaint.setAntiAlias(true);
                tmpPaint.setFilterBitmap(true);

                // Apply rotation
                if (style.rotation != 0.0f)
                {
                    if (!bitmap.isRecycled())
                    {
                        String rotKey = null;
                        if (filePath != null)
                        {
                            // The key holds the band, the angle and any removed color: path
                            // "a.png" at zoom 1 turned by 90 gives "a.pngzoom=1#rot:90.0".
                            rotKey = cacheKey + "#rot:" + style.rotation +
                                ((effects != null && effects.transparentColor != null)
                                    ? "#transparent:" + effects.transparentColor : "");
                        }

                        BitmapCache rotCache = (rotKey != null && ctx.getHost() != null) ? ctx.getHost().getBitmapCache() : null;
                        Bitmap rotBitmap = null;
                        if (rotCache != null)
                        {
                            rotBitmap = rotCache.get(rotKey);
                        }
                        if (rotBitmap != null && rotBitmap.isRecycled())
                        {
                            rotBitmap = null;
                        }

                        if (rotBitmap != null)
                        {
                            // A cached rotation replaces an uncached transparency copy, which is
                            // recycled right away; nothing is left to recycle at the end.
                            if (appliedFilters != 0 && !bitmap.isRecycled())
                            {
                                bitmap.recycle();
                            }
                            bitmap = rotBitmap;
                            rotationApplied = 0;
                        }
                        else
                        {
                            float angle = style.rotation;
                            Matrix rotMatrix = new Matrix();
                            rotMatrix.postRotate(angle);
                            // Rotating through createBitmap yields a new bitmap sized to the
                            // rotated bounds, so 90° swaps width and height; true turns on
                            // filtering.
                            rotBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                                            bitmap.getHeight(), rotMatrix, true);

                            // The identity check covers createBitmap handing back its source, in
                            // which case nothing is swapped or recycled.
                            if (rotBitmap != null && rotBitmap != bitmap)
                            {
                                if (appliedFilters != 0 && !bitmap.isRecycled())
                                {
                                    bitmap.recycle();
                                }
                                rotBitmap.prepareToDraw();
                                if (rotCache != null)
                                {
                                    rotCache.put(rotBitmap, rotKey);
                                    bitmap = rotBitmap;
                                    rotationApplied = 0;
                                }
                                else
                                {
                                    bitmap = rotBitmap;
                                    // An uncached rotated copy is owned here and recycled after
                                    // drawing.
                                    rotationApplied = 1;
                                }
                            }
                        }
                    }
                }

                // Apply color filter and draw bitmap
                if (!bitmap.isRecycled())
                {
                    Bitmap drawBitmap = bitmap;

                    // Use a cached pre-filtered bitmap when possible
                    if (useCachedML)
                    {
                        // The key combines path, filter type and rotation.
                        String filteredKey = filePath + "#cm:" + filterType + "#rot:" + style.rotation;
                        drawBitmap = ctx.getHost().getBitmapCache().get(filteredKey);
                        if (drawBitmap != null && drawBitmap.isRecycled())
                        {
                            drawBitmap = null;
                        }
                        if (drawBitmap == null)
                        {
                            drawBitmap = createFilteredBitmap(bitmap, filterType);
                            if (drawBitmap != null && !drawBitmap.isRecycled())
                            {
                                ctx.getHost().getBitmapCache().put(drawBitmap, filteredKey);
                            }
                        }
                        // When the filtered copy could not be made, the filter goes on the paint
                        // and the unfiltered bitmap is drawn.
                        if (drawBitmap == null || drawBitmap.isRecycled())
                        {
                            // Fallback to paint-based filter
                            applyColorFilter(tmpPaint, effects, filterType);
                            drawBitmap = bitmap;
                        }
                    }

                    // Duotone colors
                    Integer hueTint = null;
                    Integer hueColor = null;
                    if (effects != null)
                    {
                        hueTint = effects.duotoneDark;
                        hueColor = effects.duotoneLight;
                    }

                    if (hueTint != null && hueColor != null)
                    {
                        Bitmap tinted = null;
                        String tintCacheKey = null;

                        Set<String> tintSet = DebugConfig.tags;
                        String tintSetKey = style.path;
                        ControlContext tintHost = ctx.getHost();

                        Bitmap cachedTint = null;
                        if (tintHost != null)
                        {
                            if (ctx.getHost().getBitmapCache() != null && tintSetKey != null)
                            {
                                // The key holds both colors in hex and the rotation, so each color
                                // pair and angle is cached separately.
                                tintCacheKey = tintSetKey + "#duotone:" +
                                    Integer.toHexString(hueTint.intValue()) + ":" +
                                    Integer.toHexString(hueColor.intValue()) +
                                    "#rot:" + style.rotation;
                                cachedTint = ctx.getHost().getBitmapCache().get(tintCacheKey);
                                if (cachedTint != null && cachedTint.isRecycled())
                                {
                                    cachedTint = null;
                                }
                            }
                        }

                        if (cachedTint != null)
                        {
                            tinted = cachedTint;
                        }
                        else
                        {
                            // The two duotone colors are passed as createDuotone's second and
                            // third arguments.
                            tinted = createDuotone(drawBitmap, hueTint.intValue(), hueColor.intValue());
                            if (tinted != null)
                            {
                                if (!tinted.isRecycled())
                                {
                                    if (tintCacheKey != null && ctx.getHost() != null)
                                    {
                                        if (ctx.getHost().getBitmapCache() != null)
                                        {
                                            ctx.getHost().getBitmapCache().put(tinted, tintCacheKey);
                                        }
                                    }
                                }
                            }
                        }

                        if (tinted != null && !tinted.isRecycled())
                        {
                            try
                            {
                                Matrix mat = new Matrix();
                                float scaleX = drawW / tinted.getWidth();
                                float scaleY = drawH / tinted.getHeight();
                                mat.postScale(scaleX, scaleY);
                                mat.postTranslate(drawX, drawY);

                                ImageEffects tf = effects;
                                // effects cannot be null here, because the duotone colors were
                                // read from it.
                                CropInsets crop = tf.crop;
                                if (crop != null)
                                {
                                    drawCropped(canvas, drawX, drawY, drawW, drawH, tinted, crop, tmpPaint);
                                }
                                else
                                {
                                    canvas.drawBitmap(tinted, mat, tmpPaint);
                                }
                            }
                            catch (RuntimeException re)
                            {
                                // Drawing errors leave this image out
                            }
                        }
                        else
                        {
                            // When no duotone bitmap could be made, the untinted bitmap is drawn
                            // stretched, without crop.
                            Matrix mat = new Matrix();
                            float scaleX = drawW / drawBitmap.getWidth();
                            float scaleY = drawH / drawBitmap.getHeight();
                            mat.postScale(scaleX, scaleY);
                            mat.postTranslate(drawX, drawY);
                            canvas.drawBitmap(drawBitmap, mat, tmpPaint);
                        }
                    }
                    else
                    {
                        CropInsets crop = (effects != null) ? effects.crop : null;
                        if (effects != null && crop != null)
                        {
                            drawCropped(canvas, drawX, drawY, drawW, drawH, drawBitmap, crop, tmpPaint);
                        }
                        else
                        {
                            if (Looper.myLooper() == Looper.getMainLooper())
                            {
                                int bw = drawBitmap.getWidth();
                                int bh = drawBitmap.getHeight();
                                int pixelCount = bw * bh;
                                if (pixelCount > 6000000)
                                {
                                    bw = drawBitmap.getWidth();
                                    bh = drawBitmap.getHeight();
                                    ColorFilter cf = tmpPaint.getColorFilter();
                                }
                            }
                            // The bitmap is stretched to drawW×drawH without keeping its aspect
                            // ratio: 800×600 into 400×400 scales by 0.5 and 0.667.
                            Matrix mat = new Matrix();
                            float scaleX = drawW / drawBitmap.getWidth();
                            float scaleY = drawH / drawBitmap.getHeight();
                            mat.postScale(scaleX, scaleY);
                            mat.postTranslate(drawX, drawY);
                            canvas.drawBitmap(drawBitmap, mat, tmpPaint);
                        }
                    }

                    // Both recycle flags below are set only when no cache was available.
                    // useCachedML needs a cache, so with either flag set, drawBitmap is still the
                    // copy made in this call.
                    bitmap = drawBitmap;
                }

                // Recycle uncached copies
                if (appliedFilters != 0 || rotationApplied != 0)
                {
                    if (!bitmap.isRecycled())
                    {
                        bitmap.recycle();
                    }
                }
            }

            return null;
        }
        catch (Exception e)
        {
            // An ordinary exception returns "Fail", and drawImage then clears the style's path, so
            // later draws skip this image.
            return "Fail";
        }
        catch (OutOfMemoryError e)
        {
            // Out of memory: free the cache or decode smaller below
        }

        // On the main thread, release cached bitmaps and try again
        if (Looper.myLooper() == Looper.getMainLooper() && ctx != null)
        {
            try
            {
                // Releasing requires a host cache that reports it can release; the retry keeps the
                // same options.
                if (ctx.getHost() != null &&
                    ctx.getHost().getBitmapCache() != null &&
                    ctx.getHost().getBitmapCache().canRelease())
                {
                    ctx.getHost().getBitmapCache().release();
                    return decodeAndDraw(canvas, ctx, docType, style, options,
                                         drawX, drawY, zoom, boundH, boundW, effects, overlay);
                }
            }
            catch (Throwable t2)
            {
                // A failure while retrying is dropped, and the code goes on to a smaller decode.
                t2.getMessage();
            }
        }

        // inSampleSize goes 2, 4, 8, 16, 32 across retries, and past 32 the draw gives up with
        // "Fail". A caller value of 0 doubles to 0 and is replaced with 32.
        if (options == null)
        {
            options = new BitmapFactory.Options();
            options.inSampleSize = 2;
        }
        else
        {
            int next = options.inSampleSize * 2;
            if (next <= 0) next = 32;
            options.inSampleSize = next;
        }

        if (options.inSampleSize > 32) return "Fail";

        // The options object carries the larger sample size into the next attempt.
        return decodeAndDraw(canvas, ctx, docType, style, options,
                             drawX, drawY, zoom, boundH, boundW, effects, overlay);
    }

    /**
     * synchronized lets only one thread at a time draw through this renderer, so the shared
     * basePaint is never touched by two draws at once. A fully transparent overlay fill skips
     * drawing. A "Fail" result nulls the style's path, which makes later calls return at once. Any
     * other returned string becomes the new path with type 6, so the next draw reads the converted
     * file.
     */
    public final synchronized void drawImage(Canvas canvas, ControlContext ctx, int docType,
                                             ChartStyle style, float drawX, float drawY,
                                             float zoom, float boundH, float boundW,
                                             ImageEffects effects,
                                             Shape overlay)
    {
        if (style == null) return;
        if (style.path == null) return;

        if (overlay != null)
        {
            int alpha = overlay.getFill().getAlpha();
            if (alpha == 0) return;
        }

        String result = decodeAndDraw(canvas, ctx, docType, style, null,
                                      drawX, drawY, zoom, boundH, boundW, effects, overlay);

        if (result != null)
        {
            if (result.equalsIgnoreCase("Fail"))
            {
                style.path = null;
            }
            else
            {
                style.type = 6;
                style.path = result;
            }
        }
    }

    /**
     * Gives scanned pages the inverted grayscale look and sends every other image through
     * drawImage. On a cache miss, drawImage draws first. If the bitmap it cached turns out to be a
     * scanned page, the filtered version is then drawn over it. Saturation, grayscale, brightness,
     * contrast and duotone effects are not applied on the scanned path.
     */
    public final void drawCachedImage(Canvas canvas, ControlContext ctx, int docType,
                                      ChartStyle style, float posX, float posY,
                                      float zoom, float boundH, float boundW,
                                      ImageEffects effects, PictureShape picture)
    {
        if (canvas == null) return;
        if (ctx == null) return;
        if (style == null) return;

        String filePath = style.path;
        if (filePath == null) return;

        String cacheKey;
        // The same zoom bands as decodeAndDraw, so both methods look up the same cache entries.
        if (zoom <= 0.6f)
        {
            cacheKey = filePath.concat("zoom=0.6");
        }
        else if (zoom > 0.6f && zoom <= 1.0f)
        {
            cacheKey = filePath.concat("zoom=1");
        }
        else
        {
            cacheKey = filePath.concat("zoom=2");
        }

        boolean needsDraw = true;
        Bitmap cachedBitmap = null;

        try
        {
            cachedBitmap = (ctx.getHost() != null && ctx.getHost().getBitmapCache() != null)
                ? ctx.getHost().getBitmapCache().get(cacheKey)
                : null;
        }
        catch (Throwable t)
        {
            cachedBitmap = null;
        }

        if (cachedBitmap == null || cachedBitmap.isRecycled())
        {
            drawImage(canvas, ctx, docType, style, posX, posY, zoom, boundH, boundW, effects, picture);
            cachedBitmap = null;
            try
            {
                cachedBitmap = ctx.getHost().getBitmapCache().get(cacheKey);
            }
            catch (Throwable t)
            {
            }

            if (cachedBitmap == null || cachedBitmap.isRecycled())
            {
                return;
            }
            // drawImage has already drawn this image once, so a non-scanned result must not be
            // drawn again below.
            needsDraw = false;
        }

        // Only scanned documents are drawn here
        if (!isScannedDocument(cachedBitmap, filePath))
        {
            if (needsDraw)
            {
                drawImage(canvas, ctx, docType, style, posX, posY, zoom, boundH, boundW, effects, picture);
            }
            return;
        }

        // A copy, so the filter and alpha set here do not reach the shared paint.
        Paint localPaint = new Paint(basePaint);
        Bitmap workBitmap = cachedBitmap;
        boolean needsRecycle = false;

        // Remove background color first
        if (effects != null && effects.transparentColor != null)
        {
            Bitmap noBg = removeBackgroundColor(cachedBitmap, effects.transparentColor);
            if (noBg != null && !noBg.isRecycled())
            {
                workBitmap = noBg;
                // needsRecycle records that workBitmap began as a copy made in this call.
                needsRecycle = true;
            }
        }

        if (effects != null && effects.alpha != null)
        {
            localPaint.setAlpha(effects.alpha.intValue());
        }

        // Apply rotation
        if (style.rotation != 0.0f && !workBitmap.isRecycled())
        {
            float rotAngle = style.rotation;
            Matrix rotMatrix = new Matrix();
            rotMatrix.postRotate(rotAngle);
            // The rotated copy replaces workBitmap for the draw.
            workBitmap = Bitmap.createBitmap(workBitmap, 0, 0, workBitmap.getWidth(),
                                             workBitmap.getHeight(), rotMatrix, true);
        }

        // Inverted grayscale filter
        ColorMatrix sepiaMatrix = new ColorMatrix(new float[] {
            -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
            -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
            -0.2093f, -0.4109f, -0.0798f, 0f, 178.5f,
            0f, 0f, 0f, 1f, 0f
        });
        // The same matrix as mode 4, set on the paint directly, whatever the night-mode state.
        ColorMatrixColorFilter sepiaFilter = new ColorMatrixColorFilter(sepiaMatrix);
        localPaint.setColorFilter(sepiaFilter);
        localPaint.setAntiAlias(true);
        localPaint.setFilterBitmap(true);

        if (!workBitmap.isRecycled())
        {
            if (effects != null && effects.crop != null)
            {
                // Width comes from boundH and height from boundW, matching drawImage.
                drawCropped(canvas, posX, posY, boundH, boundW, workBitmap, effects.crop, localPaint);
            }
            else
            {
                Matrix dst = new Matrix();
                float scaleX = boundH / workBitmap.getWidth();
                float scaleY = boundW / workBitmap.getHeight();
                dst.postScale(scaleX, scaleY);
                dst.postTranslate(posX, posY);
                canvas.drawBitmap(workBitmap, dst, localPaint);
            }
        }

        if (DebugConfig.isEnabled())
        {
            workBitmap.getWidth();
            workBitmap.getHeight();
        }

        if (needsRecycle && !workBitmap.isRecycled())
        {
            workBitmap.recycle();
        }
    }

    public final boolean isDecodeAllowed()
    {
        Boolean flagTrue = Boolean.TRUE;
        // A thread may decode when forced or allowed; with the defaults (allowed TRUE, forced
        // FALSE) any new thread may decode.
        return flagTrue.equals(decodeForced.get()) || flagTrue.equals(decodeAllowed.get());
    }

    /**
     * Debounces refreshes per context: each call cancels the task still pending for that context
     * and posts a new one 80 ms later. Calls closer together than that collapse into one refresh.
     */
    public final void scheduleRefresh(ControlContext ctx)
    {
        if (ctx == null) return;

        ConcurrentHashMap<ControlContext, Runnable> tasks = refreshTasks;
        Runnable oldTask = tasks.get(ctx);
        Handler handler = mainHandler;
        if (oldTask != null)
        {
            handler.removeCallbacks(oldTask);
        }

        RefreshTask refreshTask = new RefreshTask(0, this, ctx);
        tasks.put(ctx, refreshTask);
        handler.postDelayed(refreshTask, 80L);
    }

    public final void setDecodeAllowed(boolean flag)
    {
        // The flag is per-thread, so this affects only decodes on the calling thread.
        decodeAllowed.set(flag);
    }

    public final void setDecodeForced(boolean flag)
    {
        // Per-thread like decodeAllowed; TRUE here lets decodes through even while decodeAllowed
        // is FALSE.
        decodeForced.set(flag);
    }

    /**
     * Queues a background decode for a cache key at most once while it is pending, and not again
     * within 800 ms of the stored load time. Null arguments are ignored.
     */
    public final void scheduleAsyncLoad(String cacheKey, String filePath, byte styleFormat,
                                        ControlContext ctx, float boundH, float boundW)
    {
        if (cacheKey == null || filePath == null || ctx == null) return;

        ConcurrentHashMap<String, Long> lastTimes = lastLoadTimes;
        Long lastTime = lastTimes.get(cacheKey);
        long now = System.currentTimeMillis();

        if (lastTime != null && (now - lastTime.longValue()) < 800L)
        {
            return;
        }

        if (pendingLoads.putIfAbsent(cacheKey, Boolean.TRUE) != null)
        {
            return;
        }

        ProductDetailsCallback task = new ProductDetailsCallback(this, styleFormat, filePath,
                                                                 boundH, boundW, cacheKey, ctx);
        // The task runs on one of the two pool threads, off the main thread that asked for it.
        loadExecutor.execute(task);
    }

    /** Whether pictures are decoded while pages are drawn (off while a page is only measured). */
    public final void setReentryFlag(boolean allowed) {
        // Writes the same per-thread flag as setDecodeAllowed.
        decodeAllowed.set(allowed);
    }
}
