package app.image;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The office engine's decoded pictures, by key (a file and a zoom step), and the WMF/EMF files
 * queued to be converted to PNG before they can be drawn.
 */
public final class BitmapCache {
    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private final Set<String> queued = new HashSet<>();

    public synchronized Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public synchronized void put(Bitmap bitmap, String key) {
        bitmaps.put(key, bitmap);
    }

    /** Whether the file is already being converted. */
    public synchronized boolean isQueued(String path) {
        return queued.contains(path);
    }

    public synchronized void enqueue(int docType, String path) {
        queued.add(path);
    }

    public synchronized boolean canRelease() {
        return !bitmaps.isEmpty();
    }

    /** Drops the decoded pictures; they are decoded again when drawn. */
    public synchronized void release() {
        bitmaps.clear();
    }

    /** Converts a WMF (format 3) or EMF picture to a PNG beside it at the given size; gives the PNG's path, or null. */
    public String convert(int docType, byte format, String path, int width, int height, boolean interactive) {
        String png = path.substring(0, path.length() - 4) + ".converted.png";
        try {
            if (format == 3) {
                app.convert2.WmfToPng.renderWmfToPng(width, height, path, png);
            } else {
                app.convert2.SwfToPng.renderSwfToPng(width, height, path, png);
            }
            return png;
        } catch (Exception e) {
            return null;
        }
    }
}
