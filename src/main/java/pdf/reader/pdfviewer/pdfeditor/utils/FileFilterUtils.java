package pdf.reader.pdfviewer.pdfeditor.utils;

import android.content.Context;

import app.filewatch.FileScanner;

/** Which files the lists leave out: the ones the user hid from the home list. */
public final class FileFilterUtils {
    /** Set by the search's flagged/unflagged filter before it checks files. */
    public static volatile boolean enabled = true;

    private FileFilterUtils() {
    }

    public static final class Checker {
        private Checker() {
        }

        public static boolean isExcluded(Context context, String path) {
            return path == null || FileScanner.getInstance().hiddenPaths.contains(path);
        }
    }
}
