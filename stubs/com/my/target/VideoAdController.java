// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// plays a native ad's video in its media view (no video is served here, so nothing plays).
package com.my.target;

import android.content.Context;

import ads.AdData;
import ads.video.BannerSettings;
import com.my.target.nativeads.views.MediaAdView;
import media.ImageResource;

public class VideoAdController {
    public final AdData banner;
    public final BannerSettings settings;
    public final ImageResource video;
    public NativeAdEngine.NativeAdListener listener;
    public NativeAdEngine.NativeAdListener callback;
    public boolean hasLabel;
    public boolean labelShown;
    public MediaAdView view;

    public VideoAdController(AdData banner, BannerSettings settings, ImageResource video, Object videoSettings) {
        this.banner = banner;
        this.settings = settings;
        this.video = video;
    }

    public void attach(MediaAdView view, Context context) {
        this.view = view;
    }

    /** The video's fullscreen dialog: no video is served, so none opens. */
    public void openFullscreen(Context context) {
    }

    public void release() {
        view = null;
    }
}
