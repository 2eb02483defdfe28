// Stand-in for the InMobi SDK's native ad, which no registry serves: called members only. Ads are
// not served here: a load answers no fill.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.media.ads.nativeAd.InMobiNativeViewData;

public class InMobiNative {
    /** The ad's icon, by its address. */
    public static class Image {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    public long placementId;
    public NativeAdEventListener listener;

    public InMobiNative() {
    }

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Loads: no fill. */
    public void load() {
        if (listener != null) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.NO_FILL, "No ad"));
        }
    }

    public void destroy() {
        listener = null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getCtaText() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public View getAdChoiceIcon() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public void registerViewForTracking(InMobiNativeViewData viewData) {
    }
}
