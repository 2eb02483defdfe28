package ui.backnav;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class LockScreenHelper {
    public static void showOverLockScreen(InMobiAdActivity inMobiAdActivity) {
        inMobiAdActivity.setShowWhenLocked(true);
    }
}
