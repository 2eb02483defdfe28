package adholder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import ads.base.AdLoader;
import ads.base.AdTracker;
import ads.openad.AppOpenAdManager;
import ads.video.AdError;
import adqueue.Queue2;
import adunit.AdUnit;
import app.callback2.ContextCallback;
import ua.DialogResult;

/**
 * One request of an ad manager: walks the units of its chain in order, asking each unit's network
 * until one fills, and tells the manager's listener how it ended (filled, no fill, shown, closed).
 */
public final class AdHolder {
    private static final String TAG = "AdHolder";

    /** The network loader of the unit being tried, then of the unit that filled. */
    public AdLoader loader;
    public ContextCallback listener;
    public Object callback;

    private Queue2 queue;
    /** The screen the request runs for; the managers drop it when they release the request. */
    public Activity context;
    private final InterstitialAdHandle handle = new Handle();

    /** What a network loader reports to the request it serves. */
    public interface InterstitialAdHandle extends AdTracker.Callback {
        void onAdLoaded(Context context, View view, DialogResult result);

        void onAdLoadFailed(Context context, AdError error);

        void onAdShown(Context context);

        void onAdClosed(Context context);

        void onAdClicked(Context context, String adId);
    }

    /**
     * Starts the request on the queue's units; a unit that fails hands on to the next. What the
     * flag tells is not known: the app-open request passes true, the full-screen one (app.ads2.AdLoader)
     * false, and both hand in a chain to walk (the full-screen table's floor and fallback units follow
     * its primary unit), so it changes nothing here.
     */
    public void load(Activity host, Queue2 queue, boolean flag) {
        this.context = host;
        this.queue = queue;
        this.listener = (ContextCallback) queue.callback;
        requestNext();
    }

    private void requestNext() {
        while (queue != null && !queue.isEmpty()) {
            AdUnit unit = queue.remove(0);
            AdLoader next = loaderFor(unit);
            if (next == null) {
                Log.i(TAG, "no network for " + unit);
                continue;
            }
            loader = next;
            next.request(context, unit, handle);
            return;
        }
        loader = null;
        if (listener != null) {
            listener.attach(new AdError("no fill"));
        }
    }

    /** The network loader that serves a unit of the chain, or null when none does. */
    private static AdLoader loaderFor(AdUnit unit) {
        if (unit.className != null) {
            try {
                return (AdLoader) Class.forName(unit.className).newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
        if (unit.type == ads.AdType.OPEN) {
            return new AppOpenAdManager();
        }
        if (unit.type == ads.AdType.INTERSTITIAL) {
            return new ads.admob.AdmobInterstitialLoader();
        }
        return null;
    }

    /** Hears the network loader of the current unit. */
    private final class Handle implements InterstitialAdHandle {
        @Override
        public void onAdLoaded(Context context, View view, DialogResult result) {
            queue = null;
            if (listener != null) {
                listener.onResult(result);
            }
        }

        @Override
        public void onAdLoadFailed(Context context, AdError error) {
            Log.i(TAG, String.valueOf(error));
            requestNext();
        }

        @Override
        public void onAdShown(Context context) {
            Log.i(TAG, "shown");
        }

        @Override
        public void onAdClosed(Context context) {
            if (listener != null) {
                listener.getInstance(context);
            }
        }

        @Override
        public void onAdClicked(Context context, String adId) {
            if (listener != null) {
                listener.dismiss();
            }
        }
    }
}
