/*
 * Keeps a process-wide registry of fonts addressed by integer id, where an id is the position of a
 * FontInfo in fontInfos, and turns ids into Typefaces, file paths and bold variants. indexOfFont
 * appends unknown names so every name gets an id, and registerFontFiles supplies name-to-path
 * entries that later lookups consult. loadTypeface resolves a family through the entry's own path,
 * the registered paths, then the system font index, falling back to a created or default face, and
 * caches real loads by family name. getBoldTypeface and needsSyntheticBold build on loadTypeface,
 * and caching a new regular face clears their entries for that name.
 */
package app.font2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import app.compat.TypefaceBuilderCompat;
import app.compat.TypefaceBuilderFactory;
import app.config.DebugConfig;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class FontManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully constructed manager.
     */
    public static volatile FontManager instance;


    public final boolean debugEnabled = DebugConfig.DEBUG && DebugConfig.VERBOSE;

    /**
     * Id-to-font table, where an id is the index here. It stays null until indexOfFont first runs,
     * and readers treat null as empty; indexOfFont only appends, so existing ids keep their index.
     */
    public ArrayList<FontInfo> fontInfos;

    /**
     * Per family name, the cached answer of needsSyntheticBold; removed for a name when
     * loadTypeface caches a new regular face.
     */
    public final ConcurrentHashMap<String, Boolean> syntheticBoldCache;

    public ArrayList<Integer> fontIds;

    public ArrayList<Integer> fallbackIds;

    public int defaultIndex;

    public ArrayList<Integer> preferredIds;

    public float cachedScale;

    public boolean ready;

    public final ConcurrentHashMap<Paint, String> paintFontNames;

    /**
     * Regular faces by family name, holding only faces from a successful file or system load,
     * never the fallbacks.
     */
    public final ConcurrentHashMap<String, Typeface> typefaceByName;

    /**
     * Bold faces by family name; an entry is kept only while the regular face for that name is
     * cached.
     */
    public final ConcurrentHashMap<String, Typeface> boldTypefaceByName;

    /**
     * Family name to the file that actually loaded, recorded on success; getFontPath uses it when
     * a FontInfo has no path of its own.
     */
    public final ConcurrentHashMap<String, String> fontFileByName;

    /**
     * Name-to-path entries from registerFontFiles, whose files existed when registered; used when
     * a FontInfo has no path.
     */
    public final ConcurrentHashMap<String, String> fontPathByName;

    public FontManager() {
        new ArrayList();
        this.fallbackIds = new ArrayList<>();
        this.preferredIds = new ArrayList<>();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        this.syntheticBoldCache = new ConcurrentHashMap<>();
        new ArrayList();
        this.defaultIndex = -1;
        this.fontIds = new ArrayList<>();
        this.cachedScale = -1.0f;
        this.ready = false;
        this.paintFontNames = new ConcurrentHashMap<>();
        this.typefaceByName = new ConcurrentHashMap<>();
        this.boldTypefaceByName = new ConcurrentHashMap<>();
        this.fontFileByName = new ConcurrentHashMap<>();
        this.fontPathByName = new ConcurrentHashMap<>();
    }

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for a null or empty list and true only when every element equals expected
     * exactly; a non-Float element makes the cast throw. Example: [1.0, 1.0] with 1.0 gives true.
     */
    public static boolean allFloatsEqual(ArrayList arrayList, float expected) {
        if (arrayList == null || arrayList.isEmpty()) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Float element = (Float) it.next();
            if (element.floatValue() != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule for Integers, except that a null list throws instead of returning false.
     */
    public static boolean allIntsEqual(ArrayList<Integer> arrayList, int expected) {
        if (arrayList.isEmpty()) {
            return false;
        }
        for (Integer element : arrayList) {
            if (element.intValue() != expected) {
                return false;
            }
        }
        return true;
    }

    // Renders a sample string and sums its alpha values; a larger sum means heavier glyphs.
    public static long measureCoverage(Paint paint, Typeface typeface) {
        paint.setTypeface(typeface);
        // The 16 px added to the width and height leaves an 8 px margin on each side of the sample
        // text.
        int width = (int) Math.ceil(paint.measureText("HhMmOo\u56fd\u5b57")) + 16;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int height = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 16;
        long sum = 0L;
        // Bitmaps over 2048 by 512 px are not drawn and give 0, which needsSyntheticBold treats as
        // inconclusive.
        if (width > 0 && height > 0 && width <= 2048 && height <= 512) {
            // ALPHA_8 stores one byte per pixel, so the byte sum is the total ink coverage of the
            // drawn text.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            try {
                new Canvas(bitmap).drawText("HhMmOo\u56fd\u5b57", 8.0f, 8.0f - fontMetrics.ascent, paint);
                ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(buffer);
                byte[] pixels = buffer.array();
                for (byte value : pixels) {
                    // Masking with 255 reads each byte as 0 to 255 rather than as a signed value.
                    sum += (long) (value & 255);
                }
            } finally {
                // Recycled in finally so the bitmap's pixel memory is released even if drawing
                // throws.
                bitmap.recycle();
            }
            return sum;
        }
        return 0L;
    }

    /**
     * Returns the index of the first entry whose name equals the argument (null matches null).
     * When none matches, it appends a new entry and returns the list size from before the append,
     * so every call yields a valid id. Example: with two fonts present, an unknown name gets id 2.
     */
    public final int indexOfFont(String name) {
        int i;
        FontInfo fontInfo;
        if (this.fontInfos == null) {
            this.fontInfos = new ArrayList<>();
        }
        boolean nameEmpty = TextUtils.isEmpty(name);
        int index = 0;
        while (true) {
            if (index >= this.fontInfos.size()) {
                i = -1;
                break;
            }
            if (TextUtils.equals(this.fontInfos.get(index).name, name)) {
                i = index;
                break;
            }
            index++;
        }
        boolean debug = debugEnabled;
        if (i < 0) {
            int size = this.fontInfos.size();
            // The name's registered file is attached when one exists; otherwise the entry has no
            // path and is resolved later by family name.
            String path = nameEmpty ? null : this.fontPathByName.get(name);
            if (path != null) {
                fontInfo = new FontInfo(path, name, name);
                this.fontInfos.add(fontInfo);
                if (debug) {
                    this.fontInfos.size();
                }
            } else {
                fontInfo = new FontInfo(null, name, name);
                this.fontInfos.add(fontInfo);
                if (debug) {
                    this.fontInfos.size();
                }
            }
            i = size;
        } else if (debug && this.fontInfos.get(i).path != null) {
            String path = this.fontInfos.get(i).path;
        }
        return i;
    }

    /**
     * Records a mapping only when the paint is non-null and the id resolves to a non-empty path.
     */
    public final void bindPaint(int fontId, Paint paint) {
        String fontPath = getFontPath(fontId);
        if (paint != null && !TextUtils.isEmpty(fontPath)) {
            this.paintFontNames.put(paint, fontPath);
        }
    }

    /**
     * Collects distinct absolute paths in id order; getFontPath can return a bare family name,
     * which the leading-separator check drops.
     */
    public final String[] getFontFilePaths() {
        if (this.fontInfos == null) {
            return new String[0];
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (int i = 0; i < this.fontInfos.size(); i++) {
            String fontPath = getFontPath(i);
            if (!TextUtils.isEmpty(fontPath)) {
                char separator = File.separatorChar;
                if (fontPath.charAt(0) == separator) {
                    linkedHashSet.add(fontPath);
                }
            }
        }
        return (String[]) linkedHashSet.toArray(new String[0]);
    }

    /**
     * Returns the cached bold face for the family if there is one; otherwise derives it from the
     * regular face, keeping the regular face when Typeface.create returns null.
     */
    public final Typeface getBoldTypeface(int fontId) {
        String fontFamily = getFontFamily(fontId);
        Typeface typeface = this.boldTypefaceByName.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }

        Typeface regular = loadTypeface(fontId);
        Typeface bold = Typeface.create(regular, Typeface.BOLD);
        if (bold != null) {
            regular = bold;
        }
        // loadTypeface cached the regular face only if it loaded for real, so bold faces derived
        // from a fallback are rebuilt on each call rather than stored.
        if (this.typefaceByName.containsKey(fontFamily)) {
            this.boldTypefaceByName.putIfAbsent(fontFamily, regular);
        }
        return regular;
    }

    public final List<Integer> getFallbackIds() {
        return this.preferredIds;
    }

    public final List<Integer> getPreferredIds() {
        return this.fallbackIds;
    }

    public final String getFontName(int fontId) {
        ArrayList<FontInfo> arrayList = this.fontInfos;
        if (arrayList != null && fontId >= 0 && fontId < arrayList.size()) {
            return this.fontInfos.get(fontId).name;
        }
        if (debugEnabled) {
            ArrayList<FontInfo> arrayList2 = this.fontInfos;
            if (arrayList2 != null) {
                arrayList2.size();
            }
        }
        return "";
    }

    /**
     * Tries the entry's own path, then the file recorded for its name by a successful load, then
     * the bare name itself; an out-of-range id or a null table gives an empty string.
     */
    public final String getFontPath(int fontId) {
        if (this.fontInfos == null) {
            return "";
        }
        if (fontId >= 0 && fontId < this.fontInfos.size()) {
            FontInfo fontInfo = this.fontInfos.get(fontId);
            if (!TextUtils.isEmpty(fontInfo.path)) {
                return fontInfo.path;
            }
            String filePath = this.fontFileByName.get(fontInfo.name);
            if (!TextUtils.isEmpty(filePath)) {
                return filePath;
            }
            return fontInfo.name;
        }
        return "";
    }

    public final Typeface loadTypeface(int fontId) {
        Typeface loaded;
        FontInfo fontInfo;
        boolean cacheable;
        String fontFamily;
        ArrayList<FontInfo> arrayList = this.fontInfos;
        // An out-of-range id and an empty name both resolve to sans-serif, which is looked up as a
        // system family.
        if (fontId < 0 || arrayList == null || fontId >= arrayList.size()) {
            fontInfo = null;
            fontFamily = "sans-serif";
        } else {
            fontInfo = arrayList.get(fontId);
            fontFamily = fontInfo.name;
        }
        if (TextUtils.isEmpty(fontFamily)) {
            fontFamily = "sans-serif";
        }
        ConcurrentHashMap<String, Typeface> cache = this.typefaceByName;
        Typeface typeface = cache.get(fontFamily);
        boolean debug = debugEnabled;
        if (debug) {
            Objects.toString(fontInfo);
            Objects.toString(typeface);
        }
        // Only a cache miss loads anything. cacheable records whether the face came from a real
        // file or system load, so the fallbacks below are returned but never cached.
        if (typeface == null) {
            if (fontInfo == null) {
                loaded = loadSystemTypeface(fontFamily);
                if (loaded != null) {
                    cacheable = true;
                } else {
                    cacheable = false;
                }
            } else {
                String path = fontInfo.path;
                if (TextUtils.isEmpty(path)) {
                    boolean familyEmpty = TextUtils.isEmpty(fontFamily);
                    path = fontFamily;
                    if (!familyEmpty) {
                        path = this.fontPathByName.get(fontFamily);
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    if (new File(path).exists()) {
                        try {
                            loaded = Typeface.createFromFile(path);
                            if (loaded != null) {
                                cacheable = true;
                            } else {
                                cacheable = false;
                            }
                            if (cacheable) {
                                this.fontFileByName.put(fontFamily, path);
                            }
                        } catch (Exception ignored) {
                            // A createFromFile failure leaves loaded null, so the fallbacks below
                            // apply.
                            loaded = null;
                            cacheable = false;
                        }
                    } else {
                        loaded = loadSystemTypeface(fontFamily);
                        cacheable = loaded != null;
                    }
                } else {
                    loaded = loadSystemTypeface(fontFamily);
                    cacheable = loaded != null;
                }
            }
            if (loaded == null) {
                // Creating the face by family name comes next, then Typeface.DEFAULT, so this
                // method never returns null.
                loaded = Typeface.create(fontFamily, Typeface.NORMAL);
            }
            if (loaded == null) {
                loaded = Typeface.DEFAULT;
            }
            if (debug) {
                Objects.toString(loaded);
            }
            // Dropping the bold and synthetic-bold entries makes them be recomputed against the
            // newly cached regular face.
            if (cacheable) {
                cache.put(fontFamily, loaded);
                this.boldTypefaceByName.remove(fontFamily);
                this.syntheticBoldCache.remove(fontFamily);
            }
            return loaded;
        }
        return typeface;
    }

    /**
     * Draws a sample with the regular face and with the bold face, and returns false only when the
     * bold one covers at least 3% more pixels; an error or zero regular coverage leaves true, and
     * either answer is cached per family. Example: regular 10000 against bold 10250 gives a diff
     * of 250, below the threshold of 300, so the result is true.
     */
    public final boolean needsSyntheticBold(int fontId) {
        String fontFamily = getFontFamily(fontId);
        ConcurrentHashMap<String, Boolean> cache = this.syntheticBoldCache;
        Boolean cached = cache.get(fontFamily);
        if (cached != null) {
            return cached.booleanValue();
        }
        boolean needsBold = true;

        try {
            Paint paint = new Paint(1);
            // Fake bold is off so that any extra coverage comes from the typeface alone.
            paint.setFakeBoldText(false);
            paint.setTextSize(100.0f);
            paint.setColor(-16777216);

            long regularCoverage = measureCoverage(paint, loadTypeface(fontId));
            long boldCoverage = measureCoverage(paint, getBoldTypeface(fontId));
            if (regularCoverage > 0) {
                long diff = boldCoverage - regularCoverage;

                // The bold face must be at least 3% heavier to count as a real bold
                float threshold = ((float) regularCoverage) * 0.03f;
                if (diff >= threshold) {

                    needsBold = false;
                }
            }
        } catch (Throwable ignored) {
        }

        cache.put(fontFamily, Boolean.valueOf(needsBold));
        return needsBold;
    }

    /**
     * Adds only entries with a non-empty name and path whose file exists at call time; a repeated
     * name replaces its earlier path. The map must be non-null.
     */
    public final void registerFontFiles(HashMap<String, String> fontFiles) {
        if (fontFiles.isEmpty()) {
            return;
        }
        boolean debug = debugEnabled;
        if (debug) {
            fontFiles.size();
        }
        for (Map.Entry<String, String> entry : fontFiles.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && new File(value).exists()) {
                this.fontPathByName.put(key, value);
                if (debug) {
                    this.fontPathByName.size();
                }
            }
        }
    }

    /**
     * Uses the same name rules as loadTypeface, sans-serif for a bad id, a null table or an empty
     * name; it serves as the key of both bold caches.
     */
    public final String getFontFamily(int fontId) {
        String name = "sans-serif";
        if (fontId >= 0) {
            ArrayList<FontInfo> arrayList = this.fontInfos;
            if (arrayList != null && fontId < arrayList.size()) {
                name = this.fontInfos.get(fontId).name;
                if (TextUtils.isEmpty(name)) {
                    name = "sans-serif";
                }
            }
        }
        return name;
    }

    /**
     * When the index is not built, it is built in place off the main thread. On the main thread a
     * background build is started and null is returned, leaving loadTypeface to use its fallbacks.
     */
    public final Typeface loadSystemTypeface(String fontFamily) {
        SystemFontIndex index = SystemFontIndex.INSTANCE;
        String path;
        if (fontFamily != null) {
            if (SystemFontIndex.indexed) {
                path = SystemFontIndex.nameToPath.get(fontFamily);
            } else if (!Looper.getMainLooper().isCurrentThread()) {
                index.buildIndex();
                path = SystemFontIndex.nameToPath.get(fontFamily);
            } else {
                // The index is not built yet; do not build it on the main thread
                index.buildIndexAsync();
                path = null;
            }
        } else {
            path = null;
        }
        SystemFontIndex.SystemFont systemFont;
        if (path == null) {
            systemFont = null;
        } else {
            Integer storedIndex = SystemFontIndex.nameToTtcIndex.get(fontFamily);
            systemFont = new SystemFontIndex.SystemFont(path, storedIndex != null ? storedIndex.intValue() : 0);
        }
        if (systemFont != null && !TextUtils.isEmpty(systemFont.getPath())) {
            String fontFilePath = systemFont.getPath();
            int ttcIndex = systemFont.getTtcIndex();
            Typeface typefaceCreateFromFile = null;
            try {
                // A non-zero collection index needs the Typeface builder, which requires API 26.
                // If it fails, or on older versions, the whole file is loaded, which gives its
                // first face.
                if (ttcIndex > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        TypefaceBuilderCompat.init();
                        typefaceCreateFromFile = TypefaceBuilderFactory.create(new File(fontFilePath)).setTtcIndex(ttcIndex).build();
                    } catch (Throwable ignored) {
                    }
                }
                if (typefaceCreateFromFile == null) {
                    typefaceCreateFromFile = Typeface.createFromFile(fontFilePath);
                }
                // Only index-0 faces are recorded, because a bare path cannot select a later face
                // in a collection.
                if (typefaceCreateFromFile != null && ttcIndex == 0) {
                    this.fontFileByName.put(fontFamily, fontFilePath);
                }
                return typefaceCreateFromFile;
            } catch (Throwable ignored) {
                // Any load error gives null so that the caller can apply its own fallbacks.
                return null;
            }
        }
        return null;
    }

    // The selection's font values as the page view collects them (PrintWord).
    public final java.util.HashMap<Object, Object> cache = new java.util.HashMap<>();
    public int currentIndex = -1;
    public float currentSize = -1.0F;
    public ArrayList fontSizeSp, textColorArgb, desiredHeightIndices, fontFamilies, fontSizes, highlights;
    public ArrayList sizes = new ArrayList();
}
