/*
 * Receives native-banner ad events from the Google Mobile Ads SDK for a NativeBannerAd, logging
 * them and forwarding failures and impressions to the ad's callback. Clicks run the manager flow
 * of handleAdClick, an optional tracker and an optional listener. Here that flow is triggered by
 * onAdClicked, while open and close only log.
 */
package ads.admob

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import ads.video.AdError
import logging.Logger

class AdmobNativeBannerListener(
    @JvmField val nativeBannerAd: NativeBannerAd,
    @JvmField val context: Context
) : AdListener() {

    override fun onAdOpened() {
        super.onAdOpened()
        Logger.getInstance().log("AdmobNativeBanner:onAdOpened")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Logger.getInstance().log("AdmobNativeBanner:onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        val logger = Logger.getInstance()
        val code = loadAdError.code
        val message = loadAdError.message
        val text = "AdmobNativeBanner:onAdFailedToLoad errorCode:$code -> $message"
        val context = this.context
        logger.log(text)
        // The failure is logged before the callback is told, and the AdError text carries the same
        // code and message as the log line.
        nativeBannerAd.callback.onAdFailed(context, AdError("AdmobNativeBanner:onAdFailedToLoad errorCode:${loadAdError.code} -> $message"))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        nativeBannerAd.callback.onAdImpression(context)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        val logger = Logger.getInstance()
        val context = this.context
        logger.log("AdmobNativeBanner:onAdClicked")

        val ad = this.nativeBannerAd
        val callback = ad.callback
        val manager = callback.manager

        manager.handleAdClick(context)
        val tracker = manager.tracker

        if (tracker != null) {
            tracker.trackClick(context)
        }

        // The listener is prepared and notified only when set, so a click without one still
        // reaches the manager and tracker.
        if (manager.listener != null) {
            manager.prepareListener()
            manager.listener!!.onAdClicked()
        }
    }

    override fun onAdLoaded() {
        // Loading needs no handling here.
    }
}
