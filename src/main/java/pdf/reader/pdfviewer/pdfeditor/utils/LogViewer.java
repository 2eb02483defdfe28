package pdf.reader.pdfviewer.pdfeditor.utils;

import android.util.Log;

/** The lowest priority the app's log keeps (errors from TrackingHelper.logError and up). */
public final class LogViewer {
    public static int logLevel = Log.ERROR;

    private LogViewer() {
    }
}
