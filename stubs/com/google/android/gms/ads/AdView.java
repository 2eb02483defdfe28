// Stand-in for Google Mobile Ads' banner view (play-services-ads), which no registry serves: only the
// members the app calls. No ad server is reached: a load answers with no fill, on the main thread as
// the SDK does, unless a test's own call to setTestFill(true) makes the next loads of a non-empty unit
// id fill; a filled banner is an empty view of the size asked for.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends BaseAdView {
    private static volatile boolean testFill;

    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    /** For tests only: whether the next loads fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = testFill && !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (destroyed || listener == null) {
                    return;
                }
                if (fill) {
                    float density = getResources().getDisplayMetrics().density;
                    setMinimumHeight((int) (adSize.getHeight() * density));
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    /** No server answers here, so there is no response to describe. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
