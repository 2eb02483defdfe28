package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.format.Formatter;

import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's folders (under its external files folder, or its files folder when there is none),
 * names, sizes and file URIs.
 */
public final class FileUtils {
    public static final int DEFAULT_SIZE = 0;
    public static final int FLAGS = 0;
    public static final int INIT_MARKER = 0;
    public static int flags;
    public static int initFlag;
    public static boolean initState;

    private static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    private static Context app() {
        return ReaderApplication.getInstance();
    }

    /** The app's own files folder. */
    public static File getAppFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getAppDirectory(Context context) {
        return getAppFilesDir(context);
    }

    /** A folder of the app's files folder by name, created when missing. */
    public static String resolvePath(String name) {
        File dir = new File(getAppFilesDir(app()), name == null ? "" : name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getAppDir(String name) {
        return resolvePath(name);
    }

    public static String getAppDirectoryPath(String name) {
        return resolvePath(name);
    }

    public static String getDirPath(String name) {
        return resolvePath(name);
    }

    public static String getDirectory(String name) {
        return resolvePath(name);
    }

    public static String getFolderPath(String name) {
        return resolvePath(name);
    }

    public static String getFontDir(String name) {
        return resolvePath(name);
    }

    public static String initCrashLogFolder(String name) {
        return resolvePath(name);
    }

    /** The converters' cache, which ClearCacheRunnable empties: not the app's whole cache, where a handed-in file its viewer reads is kept too. */
    public static String getCachePath() {
        return new File(app().getCacheDir(), "convert").getAbsolutePath();
    }

    public static String getTempDirPath() {
        return resolvePath("temp");
    }

    public static String getWorkDir() {
        return resolvePath("work");
    }

    public static String getConvertDir() {
        return resolvePath("convert");
    }

    public static String getImageDirPath() {
        return resolvePath("image");
    }

    public static String getOutputDirectory() {
        return resolvePath("output");
    }

    public static String defaultFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }

    public static void initStorage() {
        getAppFilesDir(app()).mkdirs();
    }

    /** The key of the "all images" group of the media lists. */
    public static String getAllImagesKey() {
        return "";
    }

    public static List<String> getStorageRoots(Context context, boolean includeRemovable) {
        List<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (includeRemovable) {
            for (File dir : context.getExternalFilesDirs(null)) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int cut = path.indexOf("/Android/");
                String root = cut > 0 ? path.substring(0, cut) : path;
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    /** The path shown for a file: relative to the storage root it lies under. */
    public static String getDisplayPath(Context context, String path) {
        if (path == null) {
            return "";
        }
        for (String root : getStorageRoots(context, true)) {
            if (path.startsWith(root)) {
                String rest = path.substring(root.length());
                return rest.startsWith(File.separator) ? rest.substring(1) : rest;
            }
        }
        return path;
    }

    /** The name of a path without its folder (its callers take the extension off themselves). */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return new File(path).getName();
    }

    /** The extension of a path, lower case, without the dot ("" when there is none). */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static long lastModified(String path) {
        return path == null ? 0L : new File(path).lastModified();
    }

    /** A cache key for a path: its hash with its modification time. */
    public static String toCacheKey(String path) {
        return Integer.toHexString(String.valueOf(path).hashCode()) + "_" + lastModified(path);
    }

    /** Where the thumbnail of a file is kept. */
    public static String getCachedFile(Context context, String path) {
        File dir = new File(context.getCacheDir(), "thumb");
        dir.mkdirs();
        return new File(dir, toCacheKey(path) + ".png").getAbsolutePath();
    }

    public static String getThumbnailPath(Context context, String path) {
        return getCachedFile(context, path);
    }

    public static String coverPath(Context context, String path) {
        return getCachedFile(context, path);
    }

    public static void saveThumbnail(Context context, String path, android.graphics.Bitmap image) {
        if (image == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(getCachedFile(context, path))) {
            image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Where a file goes in the recycle bin folder. */
    public static String getRecyclePath(Context context, String path) {
        File dir = new File(getAppFilesDir(context), "recycle");
        dir.mkdirs();
        return new File(dir, new File(String.valueOf(path)).getName()).getAbsolutePath();
    }

    public static String resolveTrashPath(Context context, String path) {
        return getRecyclePath(context, path);
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static String formatSize(Context context, long size) {
        return formatFileSize(context, size);
    }

    public static String formatCount(Context context, int count, String unit) {
        return count + unit;
    }

    public static String formatProgress(Context context, int progress, String suffix) {
        return progress + suffix;
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteFile(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(context, child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(Context context, String path) {
        return path != null && deleteFile(context, new File(path));
    }

    /** A file can be deleted when its folder is writable. */
    public static boolean canDelete(Context context, File file) {
        File parent = file == null ? null : file.getParentFile();
        return parent != null && parent.canWrite();
    }

    public static boolean canDelete(Context context, String path) {
        return path != null && canDelete(context, new File(path));
    }

    /** Empties the app's cache folder. */
    public static void clearCache() {
        File[] children = app().getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(app(), child);
            }
        }
    }

    /** A list row's size label (item_size, filled through TextLoadTask): the file's size, formatted. */
    public static String readText(Context context, String path, long lastModified) throws IOException {
        return formatSize(context, new File(path).length());
    }

    /** Tells the media store that a file was added or changed. */
    public static void notifyFileAdded(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void notifyFileChanged(Context context, String path) {
        notifyFileAdded(context, path);
    }

    private static final List<String> pendingPaths = new ArrayList<>();

    /** Keeps a written file to announce to the media store at the next commit(). */
    public static synchronized void recordFile(Context context, String path) {
        if (path != null) pendingPaths.add(path);
    }

    /** Announces the files kept by recordFile to the media store in one scan. */
    public static synchronized void commit() {
        if (pendingPaths.isEmpty()) return;
        MediaScannerConnection.scanFile(app(), pendingPaths.toArray(new String[0]), null, null);
        pendingPaths.clear();
    }

    /** A file's uri for another app: through the app's FileProvider (a file:// uri sent out throws from API 24). */
    public static Uri getFileUri(Context context, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static Uri getUriForFile(Context context, File file) {
        return getFileUri(context, file);
    }

    public static Uri getShareUri(Context context, File file) {
        return getFileUri(context, file);
    }

    /** The display name a content URI gives, or its last path segment. */
    static String nameOf(Context context, Uri uri) {
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        name = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "file" : new File(name).getName();
    }

    /** Copies what a URI holds into the temp folder; null when it can't be read. */
    public static File copyFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File out = new File(getTempDirPath(), nameOf(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file a URI names: a file URI directly, any other one through a copy. */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        // A content URI that names a file on storage (a provider's document, media or download) opens that file.
        File onStorage = app.support.FileUtils.getFileFromUri(uri);
        if (onStorage != null && onStorage.isFile()) {
            return onStorage;
        }
        return copyFromUri(context, uri);
    }

    public static File uriToFile(Context context, Uri uri) {
        return getFileFromUri(context, uri);
    }

    /**
     * The file a URI names. A file URI gives its file; a content URI is copied into the temp
     * folder when copy is set (name, when given, names the copy).
     */
    public static File resolveFile(Context context, Uri uri, String name, boolean copy) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        if (!copy) {
            return null;
        }
        File file = copyFromUri(context, uri);
        if (file != null && name != null) {
            File named = new File(file.getParentFile(), name);
            if (file.renameTo(named)) {
                return named;
            }
        }
        return file;
    }

    /** Prints the PDF at path through the print manager of context (the one Android attached), with attributes (null: the print service's). */
    public static void handleFile(android.app.Activity activity, Context context, String path, android.print.PrintAttributes attributes) {
        android.print.PrintManager printManager = (android.print.PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print(new File(path).getName(), new app.print.PdfPrintAdapter(path), attributes);
    }

    /** Lists the file at path among the app's files when no record has it yet (a file opened from outside), before the opener marks it opened. */
    public static void processFile(android.app.Activity activity, String path) {
        if (app.filewatch.FileScanner.getInstance().findByPath(path) != null) return;
        app.pdffiles.FileItem item = app.support.PathScanner.createFileInfo(path);
        if (item != null) app.filewatch.FileScanner.getInstance().insertFiles(activity, new java.util.ArrayList<>(java.util.Collections.singletonList(item)));
    }

    /** Opens the file at path in its viewer (the same step as FileOpenUtils.openFile). */
    public static void openFile(android.app.Activity activity, String path) {
        FileOpenUtils.openFile(activity, path);
    }

    /** Keeps the path of the last file handed in (DispatchRunnable kind 2). */
    public static void saveLastPath(Context context, String path) {
        context.getSharedPreferences("file_utils", Context.MODE_PRIVATE).edit().putString("last_path", path).apply();
    }

    /** Marks a file a favourite or not (a search result's more menu), stores it and redraws the list. */
    public static void setFavorite(android.content.Context context, androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter, app.pdffiles.FileItem item, boolean favorite) {
        long now = System.currentTimeMillis();
        item.state = 1;
        item.favorite = favorite ? 1 : 0;
        item.updatedAt = now;
        item.markedAt = now;
        app.filewatch.FileScanner.getInstance().saveFileAsync(context, item);
        adapter.notifyDataSetChanged();
    }

    /** Records a file the user opened (its record is marked opened, as the viewer does). */
    public static void recordOpenedFile(Context context, String path) {
        pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getInstance().markOpened(path);
    }

    /** A favourite from a folder's more menu: setFavorite's step. */
    public static void toggleFavorite(Context context, androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter, app.pdffiles.FileItem item, boolean favorite) {
        setFavorite(context, adapter, item, favorite);
    }

    /** Checks on a file before a step on it. */
    public static final class Checker {
        /** Whether the PDF at path is locked (pdfbox); one it can't read counts as not. */
        public static boolean isPasswordProtected(Context context, String path) {
            try {
                return SubscribeInfoTask.PdfFileChecker.isEncrypted(context, path);
            } catch (java.io.IOException e) {
                return false;
            }
        }
    }

    /** Adds [path] to the files opened in this run (ads.inmobi.BackgroundTask: a file handed in from outside). */
    public static void addRecent(Context context, String path) {
        pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getInstance().markOpened(path);
    }

    /** Marks a file opened (the viewer's file-open step, OpenDocumentTask): recordOpenedFile's step. */
    public static void markOpened(Context context, String path) {
        recordOpenedFile(context, path);
    }

    /** Keeps the time of a file a list has shown (FileItemAdapter calls it as each row binds). */
    public static void saveRecent(Context context, String path, long time) {
        context.getSharedPreferences("file_utils", Context.MODE_PRIVATE).edit().putLong("recent:" + path, time).apply();
    }

    /** Keeps the size of a file a search result row has shown (SearchResultAdapter calls it as each row binds). */
    public static void updateFileInfo(Context context, String path, long size) {
        context.getSharedPreferences("file_utils", Context.MODE_PRIVATE).edit().putLong("size:" + path, size).apply();
    }

    /** Records the open of a file (the viewer's open step, callbacks2.BackgroundTask kind 3); the password it was opened with stays in its record. */
    public static void recordOpen(Context context, String path, String password) {
        recordOpenedFile(context, path);
        if (password != null && !password.isEmpty()) {
            app.filewatch.FileScanner.getInstance().savePassword(path, password);
        }
    }
}
