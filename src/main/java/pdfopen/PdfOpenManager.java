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
}
