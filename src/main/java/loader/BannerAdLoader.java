package loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import ads.base.AdTracker;
import ads.handle.AdOwnerRef;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.AdType;
import ads.video.AdError;
import adqueue.Queue2;
import adunit.AdUnit;
import app.callback2.ViewCallback;
import ua.DialogResult;

/**
 * One banner request of a banner controller: walks the units of its chain in order, asking each
 * unit's network until one fills, and hands the filled view (or how the chain ended) to the chain's
 * ViewCallback. Banner units ("ad_m-b-") go to AdMob's banner view; units of networks that are not
 * in the build are passed over.
 */
public final class BannerAdLoader {
    private static final String TAG = "BannerAdLoader";

    private Activity host;
    private Queue2 queue;
    private ViewCallback callback;
    private AdView adView;

    public void load(Activity activity, Queue2 queue) {
        this.host = activity;
        this.queue = queue;
        this.callback = (ViewCallback) queue.callback;
        requestNext(null);
    }

    private void requestNext(AdError lastError) {
        while (queue != null && !queue.isEmpty()) {
            AdUnit unit = queue.remove(0);
            if (unit.type == AdType.BANNER) {
                requestBanner(unit);
                return;
            }
            if (unit.className != null && requestNetwork(unit)) {
                return;
            }
            Log.i(TAG, "no network for " + unit);
        }
        ViewCallback listener = callback;
        if (listener != null) {
            listener.attach(lastError != null ? lastError : new AdError("no fill"));
        }
    }

    private void requestBanner(AdUnit unit) {
        final String adUnitId = String.valueOf(unit.config.id);
        final AdView view = new AdView(host);
        adView = view;
        view.setAdUnitId(adUnitId);
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                queue = null;
                if (callback != null) {
                    callback.showDialog(host, view, new DialogResult("AM", "B", adUnitId));
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                view.destroy();
                adView = null;
                requestNext(new AdError("AdmobBanner:onAdFailedToLoad errorCode:" + error.getCode()
                        + " -> " + error.getMessage()));
            }

            @Override
            public void onAdOpened() {
                // a click opens the ad: the controller is told through dismiss()
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }

    /** A unit that names its network's ad class (the VK slots): that ad is asked; a failure tries the next unit. */
    private boolean requestNetwork(AdUnit unit) {
        AdTracker ad;
        try {
            ad = (AdTracker) Class.forName(unit.className).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return false;
        }
        ad.request(host, unit, new AdOwnerRef(new ViewCallback() {
            @Override
            public void showDialog(Context context, View view, DialogResult result) {
                queue = null;
                if (callback != null) {
                    callback.showDialog(context, view, result);
                }
            }

            @Override
            public void attach(AdError error) {
                requestNext(error);
            }

            @Override
            public void dismiss() {
                if (callback != null) {
                    callback.dismiss();
                }
            }
        }));
        return true;
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroy(Activity activity) {
        callback = null;
        queue = null;
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
