package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import app.entity.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Folder paths, names, sizes, counts and listings of the folder screens. */
public final class FileUtils2 {
    /** The most files a folder action takes at once. */
    public static final int MAX_COUNT = 500;

    /** The folder tree built from the folder database, kept until a change clears it. */
    public static volatile app.folder.FolderTree cachedFolder;
    /** Key of the root folder of the tree: the root path. */
    public static String rootKey = getRootPath();

    private FileUtils2() {
    }

    /**
     * The app's folders, built from the folder database on first use; null when that database
     * can't be read.
     */
    public static app.folder.FolderTree getFolderTree() {
        app.folder.FolderTree tree = cachedFolder;
        if (tree != null) {
            return tree;
        }
        try {
            tree = new app.folder.FolderTree(getRootPath());
            app.notes.FolderRepository repository = app.notes.FolderRepository.getInstance(
                    pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getAppContext());
            for (FileInfo folder : ((pdf.reader.pdfviewer.pdfeditor.feature.folder.db.FolderDataBase)
                    repository.database).folderDao().getAllFolders()) {
                tree.addFolder(folder);
            }
            cachedFolder = tree;
            return tree;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether the path is a folder of the tree or a file already listed in one. */
    public static boolean isIndexedPath(String path) {
        app.folder.FolderTree tree = getFolderTree();
        return tree != null && tree.contains(path);
    }

    /** Adds the folder at path to the tree. */
    public static void registerPath(String path) {
        app.folder.FolderTree tree = getFolderTree();
        if (tree != null && tree.getFolder(path) == null) {
            FileInfo info = new FileInfo();
            fillFileInfo(new File(path), info);
            tree.addFolder(info);
        }
    }

    /** Reads the folder at path (a folder of the tree) again from the disk after a change in it. */
    public static void notifyFolderChanged(String path) {
        app.folder.FolderTree tree = cachedFolder;
        FileInfo folder = tree == null ? null : tree.getFolder(path);
        if (folder != null) {
            fillFileInfo(new File(path), folder);
        }
    }

    /** The files and folders under path (a folder back on the file system), as list entries. */
    public static List<app.pdffiles.FileItem> scanRecycledFolder(String path) {
        List<app.pdffiles.FileItem> items = new java.util.ArrayList<>();
        for (File file : listAllFiles(path)) {
            app.pdffiles.FileItem item = new app.pdffiles.FileItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            item.size = file.length();
            item.lastModified = file.lastModified();
            items.add(item);
        }
        return items;
    }

    /** A file moved out of path into the folder to: the folder tree reads that folder again. */
    public static void recordMove(String path, String to) {
        clearPath(path);
        notifyFolderChanged(to);
    }

    /** Takes the file at path out of the folder tree's listing. */
    public static void clearPath(String path) {
        app.folder.FolderTree tree = cachedFolder;
        if (tree != null) {
            tree.removeFile(path);
        }
    }

    /** The root the folder screens work under: the shared storage. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String rootPath() {
        return getRootPath();
    }

    public static String getBaseDir() {
        return getRootPath();
    }

    public static String getDocumentsDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }

    public static String getPdfDirectory() {
        return getDocumentsDir();
    }

    public static int getMaxCount() {
        return MAX_COUNT;
    }

    /** A path without a trailing separator ("" for null). */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        String p = path.trim();
        while (p.length() > 1 && p.endsWith(File.separator)) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public static String getParentPath(String path) {
        return path == null ? null : new File(path).getParent();
    }

    public static String parentPath(String path) {
        return getParentPath(path);
    }

    /** Whether path is dir itself or lies under it. */
    public static boolean isInDirectory(String path, String dir) {
        if (path == null || dir == null) {
            return false;
        }
        String p = normalizePath(path);
        String d = normalizePath(dir);
        return p.equals(d) || p.startsWith(d + File.separator);
    }

    public static boolean isInDir(String path, String dir) {
        return isInDirectory(path, dir);
    }

    public static boolean isUnderRoot(String path, String root) {
        return isInDirectory(path, root);
    }

    public static File resolve(String dir, String name) {
        return name == null ? null : new File(dir, name.trim());
    }

    private static boolean isPdf(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(".pdf");
    }

    /** The PDF files of a folder, not of its subfolders. */
    public static List<File> listFiles(String path) {
        List<File> result = new ArrayList<>();
        File[] children = path == null ? null : new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (isPdf(child)) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /** The files and folders of a folder. */
    public static List<File> listItems(String path) {
        List<File> result = new ArrayList<>();
        File[] children = path == null ? null : new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                result.add(child);
            }
        }
        return result;
    }

    /** The PDF files of a folder and all its subfolders. */
    public static List<File> listAllFiles(String path) {
        List<File> result = new ArrayList<>();
        countInto(path == null ? null : new File(path), result);
        return result;
    }

    /**
     * Counts what a folder holds, its subfolders' content too, into counts: [0] the files, [1] the
     * folders (the folder-details dialog shows both).
     */
    public static void countInto(File directory, int[] counts) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                counts[1]++;
                countInto(child, counts);
            } else {
                counts[0]++;
            }
        }
    }

    /** Adds the PDF files under directory to results. */
    public static void countInto(File directory, List<File> results) {
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                countInto(child, results);
            } else if (isPdf(child)) {
                results.add(child);
            }
        }
    }

    /** The number of PDF files directly in a folder. */
    public static int countFiles(String path) {
        return listFiles(path).size();
    }

    public static int countItems(String path) {
        return countFiles(path);
    }

    public static int fileCount(String path) {
        return countFiles(path);
    }

    /** For a folder entry the list shows its number of files. */
    public static int getPageCount(String path) {
        return countFiles(path);
    }

    /** The size of a file, or of all a folder holds. */
    public static long getFolderSize(String path) {
        return path == null ? 0L : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    public static long folderSize(String path) {
        return getFolderSize(path);
    }

    public static long getFileSize(String path) {
        return getFolderSize(path);
    }

    public static long getSize(String path) {
        return getFolderSize(path);
    }

    /** The folder's FileInfo: its name, path, size, time and number of files. */
    public static FileInfo getFolderInfo(String path) {
        if (path == null) {
            return null;
        }
        FileInfo info = new FileInfo();
        fillFileInfo(new File(path), info);
        return info;
    }

    public static void fillFileInfo(File dir, FileInfo info) {
        if (dir == null || info == null) {
            return;
        }
        info.name = dir.getName();
        info.path = dir.getAbsolutePath();
        info.date = dir.lastModified();
        info.modifiedAt = info.date;
        info.size = sizeOf(dir);
        info.pageCount = countFiles(info.path);
    }

    /**
     * The next free-looking name after name: "a.pdf" gives "a(1).pdf", "a(1).pdf" gives
     * "a(2).pdf".
     */
    public static String incrementName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        int n = 1;
        if (base.endsWith(")")) {
            int open = base.lastIndexOf('(');
            if (open >= 0) {
                try {
                    n = Integer.parseInt(base.substring(open + 1, base.length() - 1)) + 1;
                    base = base.substring(0, open);
                } catch (NumberFormatException ignored) {
                    n = 1;
                }
            }
        }
        return base + "(" + n + ")" + ext;
    }

    public static String nextName(String name) {
        return incrementName(name);
    }

    public static String generateNewName(String name) {
        return incrementName(name);
    }

    /** Makes a folder named name in parentPath; its path, or null when it can't be made. */
    public static String createFolder(Context context, String name, String parentPath) {
        File dir = new File(parentPath, name);
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }

    /** Renames a file within its folder; the new file, or null when it fails. */
    public static File renameFile(File file, String newName) {
        if (file == null || newName == null) {
            return null;
        }
        File target = new File(file.getParentFile(), newName);
        return file.renameTo(target) ? target : null;
    }

    /** Moves the file at inputPath into folder dir; the moved file, or null when it fails. */
    public static File renameFile(Context context, String inputPath, String dir) {
        File source = new File(inputPath);
        File target = new File(dir, source.getName());
        return source.renameTo(target) ? target : null;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Copies a folder with all it holds into dest (made when missing). */
    public static boolean copyDirectory(File src, File dest) {
        if (src == null || !src.isDirectory()) {
            return false;
        }
        if (!dest.isDirectory() && !dest.mkdirs()) {
            return false;
        }
        File[] children = src.listFiles();
        if (children == null) {
            return true;
        }
        for (File child : children) {
            File target = new File(dest, child.getName());
            if (child.isDirectory()) {
                if (!copyDirectory(child, target)) {
                    return false;
                }
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    /** Tells the media store about the files of a folder. */
    public static void scanPath(Context context, String path) {
        List<File> files = listItems(path);
        String[] paths = new String[files.size() + 1];
        paths[0] = path;
        for (int i = 0; i < files.size(); i++) {
            paths[i + 1] = files.get(i).getAbsolutePath();
        }
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    /** Hears folders leaving the storage (a folder sent to the bin); a screen listing folders sets it. */
    public interface FolderListener {
        void deleteFolder(String path, String parentPath);
    }

    public static volatile FolderListener folderListener;

    public static FolderListener getFolderListener() {
        return folderListener;
    }

    /** A folder moved from oldPath to newPath: the files listed in it are listed at their new paths. */
    public static void notifyFolderMoved(Context context, app.folder.FolderTree tree, String oldPath, String newPath) {
        List<app.pdffiles.FileItem> moved = tree.files.remove(oldPath);
        if (moved != null) {
            for (app.pdffiles.FileItem item : moved) {
                item.path = new File(newPath, new File(item.path).getName()).getAbsolutePath();
            }
            tree.files.put(newPath, moved);
        }
    }

    /** The file at path when it exists and its name holds filter (an empty filter takes any name); null otherwise. */
    public static java.io.File findFile(android.content.Context context, String path, String filter) {
        if (path == null) return null;
        java.io.File file = new java.io.File(path);
        return file.exists() && (filter == null || file.getName().toLowerCase().contains(filter.toLowerCase())) ? file : null;
    }
}
