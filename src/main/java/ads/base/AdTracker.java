/*
 * Base for ad units that report request, loaded, impression, click and failed events through the
 * shared AdSettings singleton. Each event is gated by its own state field on that singleton. A
 * state of -1 triggers a fetch before the state is checked. Subclasses supply the id sent with
 * every report, plus the load and request logic.
 */
package ads.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ads.config.AdSettings;
import adunit.AdUnit;

public abstract class AdTracker {

    public final Object lock = new Object();

    /**
     * Returns the last five characters, the whole string when it is shorter, and "" for null or
     * empty. Example: "abcdef12" gives "def12".
     */
    public static String lastFive(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            if (uuid.length() < 5)
                return uuid;
            return uuid.substring(uuid.length() - 5);
        }
        return "";
    }

    /**
     * Clicks are sent for any clickState other than 0, including a state still -1 after fetch. The
     * other reports require exactly 1.
     */
    public final void reportClick(Context context) {
        if (context == null)
            return;
        AdSettings settings = AdSettings.getInstance();

        // The state is read again after fetch, so a fetch that sets it decides this very call.
        if (settings.clickState == -1)
            settings.fetch();

        if (settings.clickState == 0)
            return;

        AdSettings.getInstance().send(context, getAdId(), "click");
    }

    /**
     * The error is appended to the event name, so "timeout" is sent as "failed:timeout".
     */
    public final void reportFailed(Context context, String error) {
        if (context == null)
            return;

        AdSettings settings = AdSettings.getInstance();

        if (settings.failState == -1)
            settings.fetch();

        if (settings.failState != 1)
            return;
        AdSettings.getInstance().send(context, getAdId(), "failed:" + error);
    }

    public final void reportImpression(Context context) {
        if (context == null)
            return;

        AdSettings settings = AdSettings.getInstance();

        if (settings.impressionState == -1)
            settings.fetch();

        if (settings.impressionState != 1)
            return;

        AdSettings.getInstance().send(context, getAdId(), "impression");
    }

    public final void reportLoaded(Context context) {
        if (context == null)
            return;

        AdSettings settings = AdSettings.getInstance();

        if (settings.loadedState == -1)
            settings.fetch();

        if (settings.loadedState != 1)
            return;
        AdSettings.getInstance().send(context, getAdId(), "loaded");
    }

    /**
     * Unlike the other reports, this has no early return on a null context; the context goes
     * straight to send when requestState is 1.
     */
    public final void reportRequest(Context context) {
        AdSettings settings = AdSettings.getInstance();

        if (settings.requestState == -1)
            settings.fetch();

        if (settings.requestState != 1)
            return;

        AdSettings.getInstance().send(context, getAdId(), "request");
    }

    public abstract void load(Activity activity);

    public abstract String getAdId();

    public abstract void request(Activity context, AdUnit cols, Callback callback);

    public interface Callback {

    }

    /**
     * This method and notifyClick both only forward to reportClick, so they follow its gating.
     */
    public final void trackClick(Context context) {
        reportClick(context);
    }

    public final void notifyClick(Context context) {
        reportClick(context);
    }
}
