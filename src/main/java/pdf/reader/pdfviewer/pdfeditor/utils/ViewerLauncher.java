package pdf.reader.pdfviewer.pdfeditor.utils;

import android.app.Activity;

/** Opens and closes the viewer screens. */
public final class ViewerLauncher {
    /** Closes the viewer (PasswordResultTask: a file the app may not read). */
    public static void dismissViewer(Activity viewer) {
        viewer.finish();
    }
}
