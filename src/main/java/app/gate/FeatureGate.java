package app.gate;

import android.os.SystemClock;

/**
 * The guard that click handlers ask before acting: it lets one action through and holds back
 * those that follow within the next second, so a double tap acts once.
 */
public final class FeatureGate {
    public static final long MIN_INTERVAL_MS = 1000L;

    private static long lastPassTime = -MIN_INTERVAL_MS;

    private FeatureGate() {
    }

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // a clock that starts again (a new test's) holds nothing back
        if (now >= lastPassTime && now - lastPassTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastPassTime = now;
        return true;
    }

    public static boolean isAllowed() {
        return canClick();
    }

    public static boolean canProceed() {
        return canClick();
    }

    public static boolean isOpen() {
        return canClick();
    }

    public static boolean isEnabled() {
        return canClick();
    }
}
