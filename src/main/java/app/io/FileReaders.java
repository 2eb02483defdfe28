package app.io;

import java.io.File;
import java.util.Locale;

/** File names and folder clean-up (the Kotlin file functions the code calls under this name). */
public final class FileReaders {
    private FileReaders() {
    }

    /** Deletes a file or a folder with all it holds; true when all of it is gone. */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        return file.delete() && ok;
    }

    /** Empties a folder, keeping the folder. */
    public static void clean(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    public static void ensureExists(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /** The extension of a file's name, without the dot ("" when there is none). */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String getFileExtension(File file) {
        return getExtension(file);
    }

    /** The extension in lower case. */
    public static String fileType(File file) {
        return getExtension(file).toLowerCase(Locale.ROOT);
    }

    public static String getNameWithoutExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getTitle(File file) {
        return getNameWithoutExtension(file);
    }

    public static String titleOf(File file) {
        return getNameWithoutExtension(file);
    }

    public static String displayName(File file) {
        return getNameWithoutExtension(file);
    }

    /** 1 for a folder, 0 for a file. */
    public static int getType(File file) {
        return file.isDirectory() ? 1 : 0;
    }
}
