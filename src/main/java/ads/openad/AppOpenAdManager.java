/*
 * Loads one AdMob app-open ad for a mediation unit and shows it once. request() records the unit's
 * id and key and reports the request. On a fill it keeps the ad and tells the handle it loaded; on
 * a failure it reports the error and passes it on as an AdError. isReady() tells whether an ad is
 * held. show() hands the ad out at most once, wiring its full-screen events to the tracker reports
 * and the handle before it shows. request() has to run before show(), because show()'s callbacks
 * use the handle and unit id that request() sets.
 */
package ads.openad;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adholder.AdHolder;
import ads.base.AdLoader;
import ads.base.AdTracker;
import ads.video.AdError;
import adunit.AdUnit;
import ua.DialogResult;

/** The AdMob network loader of an app-open unit ("ad_m-o-" in the mediation config). */
public final class AppOpenAdManager extends AdLoader {
    public String adUnitId;
    public AppOpenAd appOpenAd;
    public String mediationName = "AM";
    public String placement;
    /**
     * Set only by request(), and read by every load and show callback.
     */
    private AdHolder.InterstitialAdHandle handle;

    @Override
    public String getAdId() {
        // Built from the unit id, so each unit logs under its own id; the adUnitId is null until
        // request() runs.
        return "AdmobOpen@" + AdTracker.lastFive(adUnitId);
    }

    @Override
    public void request(final Activity context, AdUnit unit, AdTracker.Callback callback) {
        // The cast needs an InterstitialAdHandle; any other Callback throws ClassCastException
        // before the load starts.
        handle = (AdHolder.InterstitialAdHandle) callback;
        // For this loader config.id has to hold a String unit id, or the cast throws.
        adUnitId = (String) unit.config.id;
        placement = unit.key;
        reportRequest(context);
        AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Kept until show() or load() clears it; isReady() reads only this field.
                appOpenAd = ad;
                ad.setOnPaidEventListener(new app.callbacks3.AdCallbackTask(0, context, AppOpenAdManager.this));
                reportLoaded(context);
                // No view is passed for a full-screen ad; the result names the mediation, the kind
                // tag "O" and the unit.
                handle.onAdLoaded(context, null, new DialogResult(mediationName, "O", adUnitId));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                reportFailed(context, error.getMessage());
                // Example: code 3 with message "No fill" becomes "AdmobOpen:onAdFailedToLoad
                // errorCode:3 -> No fill".
                handle.onAdLoadFailed(context, new AdError("AdmobOpen:onAdFailedToLoad errorCode:"
                        + error.getCode() + " -> " + error.getMessage()));
            }
        });
    }

    @Override
    public boolean isReady() {
        return appOpenAd != null;
    }

    @Override
    public void show(final Activity context, final ResultCallback listener) {
        AppOpenAd ad = appOpenAd;
        // With no ad held, the caller hears false at once and nothing is shown.
        if (ad == null) {
            listener.onResult(false);
            return;
        }
        // Cleared before showing, so the same ad cannot be shown twice and isReady() turns false
        // at once.
        appOpenAd = null;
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
                // A failed show closes the ad for the handle the same way a dismissal does, so the
                // owner is not left waiting.
                handle.onAdClosed(context);
            }
        });
        // The listener hears true only after the callbacks are set, and just before ad.show().
        listener.onResult(true);
        ad.show(context);
    }

    /** Drops the loaded ad (the managers call this when they destroy their request). */
    @Override
    public void load(Activity activity) {
        appOpenAd = null;
    }
}
