// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// binds a native ad's data to the host's views (y0_2 under its own name: the app's click hubs reach its
// listener through y0_2.g).
package com.my.target;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import ads.AdData;
import ads.CardConfig;
import ads.CardSlider;
import ads.ViewBinder;
import ads.ViewBinding;
import com.my.target.nativeads.views.MediaAdView;
import media.ImageData;

public class NativeAdViewController extends y0_2 {
    public final AdData adData;
    public final NativeAdEngine.NativeAdListener listener;
    public final ViewBinder viewBinder;
    public final AdRequestState requestState = new AdRequestState();
    public final Tracker layoutTracker = new Tracker();
    public final Tracker impressionTracker = new Tracker();
    public Object stateListener;
    public Object viewSettings;
    public Object viewStyle;
    public Object videoSettings;
    public NativeAdView adView;
    public ClickHandler labelClickHandler;
    public VideoAdController videoController;
    public Parcelable savedState;
    public boolean closedByUser;
    public boolean clickable;
    public boolean hasPromoCards;
    public boolean hasVideo;
    public boolean active;
    public int mediaMode;

    public NativeAdViewController(AdData adData, NativeAdEngine.NativeAdListener listener, ViewBinding binder) {
        super(listener);
        this.adData = adData;
        this.listener = listener;
        this.viewBinder = binder;
        this.hasPromoCards = !adData.getCards().isEmpty();
        this.hasVideo = adData.bannerSettings != null;
    }

    public static void configure(NativeAdView adView, Object settings, Object style) {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void unregister() {
        viewBinder.stop();
        requestState.reset();
        adView = null;
    }

    public CardSlider findCardSlider(MediaAdView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof CardSlider) {
                return (CardSlider) child;
            }
        }
        return null;
    }

    public void setPlaceholder(MediaAdView view, ImageData image) {
        if (image != null) {
            view.setPlaceHolderDimension(image.width, image.height);
        }
    }

    /** Watches the bound views (layout and impressions); nothing is reported here. */
    public static class Tracker {
        public void bind(ViewGroup group, NativeAdView adView, NativeAdViewController controller, int businessType) {
        }

        public void track(NativeAdView adView) {
        }
    }

    /** The label's click: the ad-choices link of the card config (none is served). */
    public static class ClickHandler implements View.OnClickListener {
        public final CardConfig config;
        public final NativeAdEngine.NativeAdListener listener;

        public ClickHandler(CardConfig config, NativeAdEngine.NativeAdListener listener) {
            this.config = config;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
