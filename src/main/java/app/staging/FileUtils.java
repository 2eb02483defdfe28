package app.staging;

import android.os.Environment;

import java.io.File;

/**
 * Files set aside while a delete can still be undone: each sits in a folder named
 * {@link #markerName} inside the folder it came from, and is removed once the delete is final.
 */
public final class FileUtils {
    public static final String markerName = ".pending_delete";

    private FileUtils() {
    }

    public static File getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Sets a file aside in the marker folder inside its own folder; returns where it now sits, or
     * null when it can't be moved.
     */
    public static String moveToUndo(File file) {
        File parent = file.getParentFile();
        if (parent == null || !file.exists()) {
            return null;
        }
        File dir = new File(parent, markerName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // the time and the name's hash: the time put before the name itself could take it past 255 bytes
        File target = new File(dir, System.currentTimeMillis() + "_" + Integer.toHexString(file.getName().hashCode()));
        return file.renameTo(target) ? target.getAbsolutePath() : null;
    }

    /** Deletes one set-aside file, then its marker folder once empty (cleanupStorage drops the marker folders too). */
    public static void deleteStaged(String path) {
        if (path != null) {
            File file = new File(path);
            file.delete();
            dropEmptyMarker(file.getParentFile());
        }
    }

    /** Deletes dir when it is a marker folder with nothing left in it (a folder list would show it). */
    public static void dropEmptyMarker(File dir) {
        if (dir != null && markerName.equals(dir.getName())) {
            dir.delete();
        }
    }

    /** Deletes the set-aside folder inside dir with everything in it. */
    public static void deleteStagedContents(File dir) {
        if (dir != null) {
            deleteTree(new File(dir, markerName));
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
