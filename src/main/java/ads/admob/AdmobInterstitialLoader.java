/*
 * Loads one AdMob interstitial for the unit AdHolder hands it and shows that ad at most once.
 * request stores the holder's handle and the unit id, then reports load success or failure to that
 * handle. show takes the loaded ad and clears it so isReady turns false, then forwards shown,
 * clicked and closed events to the same handle.
 */
package ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adholder.AdHolder;
import ads.base.AdLoader;
import ads.base.AdTracker;
import ads.video.AdError;
import adunit.AdUnit;
import ua.DialogResult;

/** The AdMob network loader of an interstitial unit ("ad_m-i-" in the mediation config). */
public final class AdmobInterstitialLoader extends AdLoader {
    public String adUnitId;
    public InterstitialAd interstitialAd;
    private AdHolder.InterstitialAdHandle handle;

    @Override
    public String getAdId() {
        return "AdmobInterstitial@" + AdTracker.lastFive(adUnitId);
    }

    @Override
    public void request(final Activity context, AdUnit unit, AdTracker.Callback callback) {
        // The cast needs a callback that implements AdHolder.InterstitialAdHandle, as AdHolder's
        // own handle does. show's events also go through this field, so request must run before
        // show.
        handle = (AdHolder.InterstitialAdHandle) callback;
        adUnitId = (String) unit.config.id;
        reportRequest(context);
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                reportLoaded(context);
                // No view is passed; AdHolder only forwards this result, which carries the unit
                // id, to its listener.
                handle.onAdLoaded(context, null, new DialogResult("AM", "I", adUnitId));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                reportFailed(context, error.getMessage());
                handle.onAdLoadFailed(context, new AdError("AdmobInterstitial:onAdFailedToLoad errorCode:"
                        + error.getCode() + " -> " + error.getMessage()));
            }
        });
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public void show(final Activity context, final ResultCallback listener) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            listener.onResult(false);
            return;
        }
        // Cleared before showing, so a second show call reports false instead of showing the same
        // ad again.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                reportImpression(context);
                handle.onAdShown(context);
            }

            @Override
            public void onAdClicked() {
                reportClick(context);
                handle.onAdClicked(context, adUnitId);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                handle.onAdClosed(context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
                // A failed show ends like a dismissal, so the holder's listener hears a close
                // either way.
                handle.onAdClosed(context);
            }
        });
        // The caller hears true before ad.show runs; anything the SDK reports afterwards comes
        // only through the handle.
        listener.onResult(true);
        ad.show(context);
    }

    /** Drops the loaded ad (the managers call this when they destroy their request). */
    @Override
    public void load(Activity activity) {
        interstitialAd = null;
    }
}
