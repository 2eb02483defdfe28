/*
 * Marks the given activity to show over the lock screen.
 */
package app.ads;

import android.app.Activity;

public final class ShowWhenLockedUtil {
    public static void enableShowWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
