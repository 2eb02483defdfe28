package app.support;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The recycle-bin snackbar, the days an item has left in the bin, and the event log lines. */
public final class SnackbarUtils {
    /** How long an item stays in the recycle bin. */
    public static final int RETENTION_DAYS = 30;
    private static final long DAY = 86400000L;
    private static final String TAG = "SnackbarUtils";

    public static int cachedValue;
    public static boolean trackedFlag;

    private SnackbarUtils() {
    }

    /**
     * The days left before an item moved to the bin at deleteTime is removed: 30 on the day it
     * was moved, never below 0.
     */
    public static int remainingDays(long deleteTime) {
        long left = deleteTime + RETENTION_DAYS * DAY - System.currentTimeMillis();
        if (left <= 0) {
            return 0;
        }
        return (int) ((left + DAY - 1) / DAY);
    }

    /**
     * The "moved to the recycle bin" snackbar on view, margin above the bottom, shown above anchor
     * when one is given.
     */
    public static Snackbar createMoveToRecycleSnackbar(Context context, View view, int margin, View anchor) {
        Snackbar snackbar = Snackbar.make(view, R.string.moved_to_recycle_bin, Snackbar.LENGTH_LONG);
        View bar = snackbar.getView();
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin += margin;
            bar.setLayoutParams(params);
        }
        if (anchor != null) {
            snackbar.setAnchorView(anchor);
        }
        return snackbar;
    }

    public static void show(Context context, Object path, String label) {
        Log.i(TAG, label + " " + path);
    }

    public static void logClickEvent(Context context, String label) {
        Log.i(TAG, "click " + label);
    }

    public static void logErrorEvent(Context context, String label) {
        Log.i(TAG, "error " + label);
    }

    public static void logCancelEvent(Context context, String path, String label) {
        Log.i(TAG, "cancel " + label + " " + path);
    }

    public static void logMoveEvent(Context context, Object value, String label) {
        Log.i(TAG, "move " + label + " " + value);
    }

    public static void logShareEvent(Context context, Object source, String label) {
        Log.i(TAG, "share " + label + " " + source);
    }

    public static void logExportEvent(Context context, String label, String category, String action) {
        Log.i(TAG, "export " + label + " " + category + " " + action);
    }
}
