/*
 * Receives banner ad events from the Google Mobile Ads SDK and forwards them to the owning
 * AdmobBannerAd's callback and its manager, logging along the way. Failures and impressions go to
 * the callback, and clicks are handled when the ad is opened. A nested OnPaidEventListener reports
 * paid values.
 */
package ads.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import logging.Logger
import ads.video.AdError

class AdmobBannerListener(
    @JvmField val bannerAd: AdmobBannerAd,
    @JvmField val activity: Activity,
    @JvmField val context: Context
) : AdListener() {

    /**
     * The click flow runs on open, not in onAdClicked, which only logs. The manager records the
     * click, an optional tracker counts it, and any listener is notified.
     */
    override fun onAdOpened() {
        super.onAdOpened()
        val logger = Logger.getInstance()
        val context = this.context
        logger.log("AdmobBanner:onAdOpened")

        val ad = this.bannerAd
        val callback = ad.callback
        val manager = callback.manager

        manager.handleAdClick(context)
        val tracker = manager.tracker

        if (tracker != null) {
            tracker.trackClick(context)
        }

        if (manager.listener != null) {
            // prepareListener runs before the listener's onAdClicked, and both happen only when a
            // listener is set.
            manager.prepareListener()
            manager.listener!!.onAdClicked()
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        Logger.getInstance().log("AdmobBanner:onAdClicked")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        bannerAd.callback.onAdFailed(context, AdError("AdmobBanner:onAdFailedToLoad, errorCode : ${loadAdError.code} -> ${loadAdError.message}"))
        Logger.getInstance().log("AdmobBanner:onAdFailedToLoad errorCode:${loadAdError.code} -> ${loadAdError.message}")
    }

    override fun onAdLoaded() {
        // Loading needs no handling here.
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Logger.getInstance().log("AdmobBanner:onAdClosed")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        bannerAd.callback.onAdImpression(context)
    }

    class PaidEventListener(@JvmField val listener: AdmobBannerListener) : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            // The response-info argument falls back to an empty string when the ad view has no
            // responseInfo. adId and placement come from the banner ad.
            AdPaidReporter.reportPaidEvent(
                listener.context,
                adValue,
                listener.bannerAd.adId,
                if (listener.bannerAd.adView.responseInfo != null) listener.bannerAd.adView.responseInfo!!.a() else "",
                "AdmobBanner",
                listener.bannerAd.placement
            )
        }
    }
}
