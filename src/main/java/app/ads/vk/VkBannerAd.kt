/*
 * Requests a banner into a MyTargetView and passes its events to the caller, which is cast to
 * AdOwnerRef. request checks its inputs, keeps the config, builds the view for the slot parsed
 * from the config id, applies the refresh preference and installs a listener. That listener
 * reports load, click, no-ad and show to the owner, with one log line each. load is the teardown
 * path here: it clears that listener and drops the view, so the next request builds a new one. The
 * reward and close hooks inherited from RewardedAd do nothing.
 */
package app.ads.vk

import ads.base.AdTracker
import ads.base.RewardedAd
import ads.video.AdError
import ads.handle.AdOwnerRef
import adunit.AdUnit
import ua.DialogResult
import ads.extras.AdExtras
import android.app.Activity
import android.content.Context
import com.my.target.ads.MyTargetView
import prefs.PrefsHelper
import logging.Logger
import app.strings.LogMessageBuilder

class VkBannerAd : RewardedAd() {
    /**
     * Config id as text; parsed into the slot number and also passed back in DialogResult and in
     * click reports.
     */
    private var adId: String? = null
    private var adConfig: AdExtras? = null
    /**
     * Set by request and cleared by load; null before the first request.
     */
    private var bannerView: MyTargetView? = null

    override fun getAdId(): String {
        return LogMessageBuilder.build(this.adId, StringBuilder("VKBanner@"))
    }

    /**
     * Any throwable during teardown is logged and swallowed, so this call never throws to its
     * caller.
     */
    override fun load(activity: Activity) {
        try {
            if (this.bannerView != null) {
                this.bannerView!!.setListener(null)
                this.bannerView!!.c()
                this.bannerView = null
            }
            Logger.getInstance().log("VKBanner:destroy")
        } catch (e: Throwable) {
            Logger.getInstance().logError(e)
        }
    }

    override fun onRewardEarned() {

    }

    override fun onAdClosed() {
    }

    override fun request(activity: Activity?, adUnit: AdUnit?, callback: AdTracker.Callback?) {
        Logger.getInstance().log("VKBanner:load")
        // A missing activity, ad unit or config fails the request before any field is changed.
        if (activity == null || adUnit == null || adUnit.config == null) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKBanner:Please check params is right."))
            return
        }
        val config: AdExtras = adUnit.config
        if (!ClassNames.enabled) {
            ClassNames.enabled = true
        }
        this.adConfig = config
        val context: Context = activity.getApplicationContext()
        try {
            adId = adConfig!!.id as String?
            bannerView = MyTargetView(activity.getApplicationContext())
            // Automatic refresh follows the vk_b_refresh preference and is on when that preference
            // is unset.
            bannerView!!.setRefreshAd(PrefsHelper.getBoolean(context, "vk_b_refresh", true))
            // The id must parse as an Int: "12345" gives slot 12345, while "abc" throws
            // NumberFormatException, which the catch below reports as a load failure.
            bannerView!!.setSlotId(adId!!.toInt())
            val ownerRef = callback as AdOwnerRef
            bannerView!!.setListener(object : MyTargetView.b_2 {
                // Only this callback hands over the activity and the view itself, tagged VK and B;
                // the other callbacks pass the application context.
                override fun onLoad(view: MyTargetView) {
                    ownerRef.onAdLoaded(
                        activity, view, DialogResult("VK", "B", adId)
                    )
                    Logger.getInstance().log("VKBanner:onLoad")
                }

                override fun onClick(view: MyTargetView) {
                    ownerRef.onAdClicked(context, adId!!)
                    Logger.getInstance().log("VKBanner:onClick")
                }

                // The error is cast to X8.x0_2, and both of its fields are joined into the failure
                // message and the log line.
                override fun onNoAd(error: b9.c_2?, view: MyTargetView) {
                    val loadingError = error as X8.x0_2
                    ownerRef.onAdLoadFailed(context, AdError("VKBanner:onNoAd errorCode:" + loadingError.a + " " + loadingError.b))
                    Logger.getInstance().log("VKBanner:onNoAd errorCode:" + loadingError.a + " " + loadingError.b)
                }

                override fun onShow(view: MyTargetView) {
                    ownerRef.onAdShown(context)
                    Logger.getInstance().log("VKBanner:onShow")
                }
            })
            // Called last, after the slot, refresh and listener are configured.
            bannerView!!.d()
        } catch (e: Throwable) {
            (callback as AdOwnerRef).onAdLoadFailed(context, AdError("VKBanner:load exception, please check log"))
            Logger.getInstance().logError(e)
        }
    }
}
