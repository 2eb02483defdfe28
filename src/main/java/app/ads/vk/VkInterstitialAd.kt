/*
 * Wraps an interstitial held as a Y8.b_2 instance and shows it on demand. request checks its
 * inputs and the muted setting, clears the loaded flag, creates the ad for the numeric slot id and
 * installs a listener. Only that listener's onLoad sets the flag, and isReady and show both depend
 * on it. show brackets the display with FullScreenTracker.onShow; the matching onHide comes from
 * onDismiss, from onFailedToShow, or from a throw inside show. The load method here tears the ad
 * down, and it is synchronized on the instance together with isReady and show.
 */
package app.ads.vk

import ads.base.AdLoader
import ads.base.AdTracker
import ads.config.AdsConfig
import ads.video.AdError
import adholder.AdHolder.InterstitialAdHandle
import adunit.AdUnit
import ua.DialogResult
import ads.extras.AdExtras
import android.app.Activity
import logging.Logger
import tracking.FullScreenTracker
import app.strings.LogMessageBuilder

class VkInterstitialAd : AdLoader() {
    private var adId: String? = null
    private var interstitial: Y8.b_2? = null
    /**
     * True only after onLoad for the current instance; request resets it, and teardown leaves it
     * as is.
     */
    private var loaded = false

    override fun getAdId(): String {
        return LogMessageBuilder.build(this.adId, StringBuilder("VKInterstitial@"))
    }

    @Synchronized
    override fun load(activity: Activity) {
        try {
            if (interstitial != null) {
                interstitial!!.f(null)
                interstitial!!.c()
                interstitial = null
            }
            Logger.getInstance().log("VKInterstitial:destroy")
        } catch (e: Throwable) {
            Logger.getInstance().logError(e)
        }
    }

    override fun request(activity: Activity?, adUnit: AdUnit?, callback: AdTracker.Callback?) {
        Logger.getInstance().log("VKInterstitial:load")
        if (activity == null || adUnit == null || adUnit.config == null) {
            (callback as InterstitialAdHandle).onAdLoadFailed(activity, AdError("VKInterstitial:Please check params is right."))
            return
        }
        val config: AdExtras = adUnit.config
        // On a muted device the request fails at once and no ad object is created.
        if (AdsConfig.isMuted(activity)) {
            (callback as InterstitialAdHandle).onAdLoadFailed(activity, AdError("VKInterstitial:not support mute!"))
            return
        }
        if (!ClassNames.enabled) {
            ClassNames.enabled = true
        }
        try {
            adId = config.id as String?
            loaded = false
            // The config id must parse as an Int, so "12345" selects slot 12345; a non-numeric id
            // throws, and the catch reports a load failure.
            interstitial = Y8.b_2(adId!!.toInt(), activity.applicationContext)
            val adHandle = callback as InterstitialAdHandle
            interstitial!!.f(object : Y8.b_2.a_2 {
                override fun onLoad(ad: Y8.b_2) {
                    // Setting loaded first means isReady is already true when the owner hears of
                    // the load and asks to show.
                    loaded = true
                    adHandle.onAdLoaded(activity, null, DialogResult("VK", "I", adId))
                    Logger.getInstance().log("VKInterstitial:onLoad")
                }

                override fun onDisplay(ad: Y8.b_2) {
                    Logger.getInstance().log("VKInterstitial:onDisplay")
                    adHandle.onAdShown(activity)
                }

                // Both dismiss and failed-to-show call onHide and then onAdClosed, which pairs
                // them with the onShow made in show.
                override fun onDismiss(ad: Y8.b_2) {
                    FullScreenTracker.getInstance().onHide(activity)
                    adHandle.onAdClosed(activity)
                    Logger.getInstance().log("VKInterstitial:onDismiss")
                }

                // Logged only; no owner callback follows video completion.
                override fun onVideoCompleted(ad: Y8.b_2) {
                    Logger.getInstance().log("VKInterstitial:onVideoCompleted")
                }

                override fun onClick(ad: Y8.b_2) {
                    adHandle.onAdClicked(activity, adId!!)
                    Logger.getInstance().log("VKInterstitial:onClick")
                }

                // Both fields of the error, after the cast to X8.x0_2, go into the failure message
                // and the log.
                override fun onNoAd(error: b9.c_2?, ad: Y8.b_2) {
                    val loadingError = error as X8.x0_2
                    adHandle.onAdLoadFailed(activity, AdError("VKInterstitial:onNoAd errorCode:" + loadingError.a + " " + loadingError.b))
                    Logger.getInstance().log("VKInterstitial:onNoAd errorCode:" + loadingError.a + " " + loadingError.b)
                }

                override fun onFailedToShow(ad: Y8.b_2) {
                    FullScreenTracker.getInstance().onHide(activity)
                    adHandle.onAdClosed(activity)
                    Logger.getInstance().log("VKInterstitial:onFailedToShow")
                }
            })
            interstitial!!.d()
        } catch (e: Throwable) {
            (callback as InterstitialAdHandle).onAdLoadFailed(activity, AdError("VKInterstitial:load exception, please check log"))
            Logger.getInstance().logError(e)
        }
    }

    @Synchronized
    override fun isReady(): Boolean {
        return interstitial != null && loaded
    }

    @Synchronized
    override fun show(activity: Activity, resultCallback: AdLoader.ResultCallback) {
        var shown = false
        try {
            if (interstitial != null && loaded) {
                FullScreenTracker.getInstance().onShow(activity)
                interstitial!!.e()
                shown = true
            }
        } catch (e: Throwable) {
            // onShow was already recorded when e() throws, so onHide here keeps the tracker calls
            // paired.
            e.printStackTrace()
            FullScreenTracker.getInstance().onHide(activity)
        }
        resultCallback.onResult(shown)
    }
}
