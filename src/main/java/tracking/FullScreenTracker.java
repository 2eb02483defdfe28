package tracking;

import android.app.Activity;

/** Whether a full-screen ad is on screen: set as one shows, cleared as it hides. */
public final class FullScreenTracker {
    private static final FullScreenTracker INSTANCE = new FullScreenTracker();
    public boolean showing;

    public static FullScreenTracker getInstance() {
        return INSTANCE;
    }

    public void onShow(Activity activity) {
        showing = true;
    }

    public void onHide(Activity activity) {
        showing = false;
    }
}
