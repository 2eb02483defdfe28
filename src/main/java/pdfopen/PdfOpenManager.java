package pdfopen;

import android.os.SystemClock;

/**
 * Watches for user interaction on every screen (BaseActivity hands key and touch downs to it while
 * it is enabled and has no delay left).
 */
public final class PdfOpenManager {
    private static final PdfOpenManager INSTANCE = new PdfOpenManager();

    public boolean enabled;
    public long delayMs;
    public long lastInteractionTime;

    public static PdfOpenManager getInstance() {
        return INSTANCE;
    }

    public void onUserInteraction() {
        lastInteractionTime = SystemClock.elapsedRealtime();
    }

    /** The manager, under the name the folder's more menu calls it by (FolderEntityListener). */
    public static PdfOpenManager instance() {
        return INSTANCE;
    }

    /** Opens the PDF at path in the viewer (with password when one was typed), for source; the listener watches the screen that asked. */
    public void execute(android.content.Context context, String source, String path, String password, Object listener) {
        app.pdf.actions.DocumentOpener.openWithPassword(0, context, path, source, password, null);
    }

    public void open(android.content.Context context, String source, String path, String password, Object listener) {
        execute(context, source, path, password, listener);
    }
}
