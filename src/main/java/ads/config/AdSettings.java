package ads.config;

import android.content.Context;
import android.util.Log;

/**
 * Which ad events are reported (request, loaded, impression, click, failed). A state of -1 means not
 * fetched yet; fetch() reads them from the settings, where nothing turns a report on.
 */
public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public int requestState = -1;
    public int loadedState = -1;
    public int impressionState = -1;
    public int clickState = -1;
    public int failState = -1;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public synchronized void fetch() {
        requestState = 0;
        loadedState = 0;
        impressionState = 0;
        clickState = 0;
        failState = 0;
    }

    public void send(Context context, String adId, String event) {
        Log.i("AdSettings", adId + " " + event);
    }
}
