/*
 * Loads a native banner held in an f9.e_2 and builds its view from app layouts. request reads
 * optional layout ids and an ad-choices position from the config bundle, creates the ad for the
 * numeric slot id and installs a listener. When the listener's d runs, it fills an inner layout
 * with title, description, button text and an IconAdView, and registers the clickable views with
 * the ad. It then nests that layout in a root layout, and the root is handed to
 * AdOwnerRef.onAdLoaded. View building and the synchronized teardown share the instance lock, so
 * teardown cannot null nativeAd in the middle of a build.
 */
package app.ads.vk

import ads.base.RewardedAd
import ads.base.AdTracker
import ads.video.AdError
import ads.handle.AdOwnerRef
import adunit.AdUnit
import ua.DialogResult
import ads.extras.AdExtras
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.my.target.nativeads.views.IconAdView
import prefs.PrefsHelper
import logging.Logger
import pdf.reader.pdfviewer.pdfeditor.R
import app.strings.LogMessageBuilder
import java.util.ArrayList

class VkNativeBannerAd : RewardedAd() {
    private var adId: String? = null
    private var adConfig: AdExtras? = null
    private var nativeAd: f9.e_2? = null

    /**
     * Inner layout for the ad content; the bundle key layout_id can replace it.
     */
    private var layoutId: Int = R.layout.ad_native_banner

    /**
     * Outer wrapper layout; the bundle key root_layout_id can replace it, and its linear container
     * receives the inner layout.
     */
    private var rootLayoutId: Int = R.layout.ad_native_banner_root

    /**
     * Passed to nativeAd.f before the listener is set; the default is 0 unless ad_choices_position
     * is in the bundle.
     */
    private var adChoicesPosition = 0

    override fun getAdId(): String {
        return LogMessageBuilder.build(this.adId, StringBuilder("VKNativeBanner@"))
    }

    @Synchronized
    override fun load(activity: Activity) {
        try {
            if (this.nativeAd != null) {
                this.nativeAd!!.h(null)
                this.nativeAd = null
            }
        } catch (e: Throwable) {
            Logger.getInstance().logError(e)
        }
    }

    override fun onRewardEarned() {

    }

    override fun onAdClosed() {
    }

    override fun request(activity: Activity?, adUnit: AdUnit?, callback: AdTracker.Callback?) {
        Logger.getInstance().log("VKNativeBanner:load")
        if (activity == null || adUnit == null || adUnit.config == null) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeBanner:Please check params is right."))
            return
        }
        val config: AdExtras = adUnit.config
        if (!ClassNames.enabled) {
            ClassNames.enabled = true
        }
        try {
            adConfig = config
            val bundle =  config.bundle as Bundle?
            if (bundle != null) {
                layoutId = bundle.getInt("layout_id", R.layout.ad_native_banner)
                adChoicesPosition = (adConfig!!.bundle as Bundle).getInt("ad_choices_position", 0)
                rootLayoutId = (adConfig!!.bundle as Bundle).getInt("root_layout_id", R.layout.ad_native_banner_root)
            }
            adId = adConfig!!.id as String?
            nativeAd = f9.e_2(adId!!.toInt(), activity.applicationContext)
            nativeAd!!.g(1)
            nativeAd!!.f(adChoicesPosition)
            val ownerRef = callback as AdOwnerRef
            nativeAd!!.h(object : f9.e_2.a_2 {
                // Runs on a load event from the ad. The view is built while the instance lock is
                // held, and the owner is told only after the lock is released.
                override fun d(loadedBanner: g9.b_2) {
                    var adView: View?
                    synchronized(this@VkNativeBannerAd) {
                        adView = null as View?
                        if (nativeAd != null) {
                            try {
                                val banner = nativeAd!!.c()
                                // The two strings used for title and description are joined and
                                // checked; if PrefsHelper.isEmpty reports them empty, no view is
                                // built and the load counts as failed.
                                if (!PrefsHelper.isEmpty(banner.f + banner.h)) {
                                    val inflate1 = LayoutInflater.from(activity).inflate(layoutId, null)
                                    val title = inflate1.findViewById<TextView>(R.id.ad_title_textview)
                                    val describe = inflate1.findViewById<TextView>(R.id.ad_describe_textview)
                                    val actionButton = inflate1.findViewById<Button>(R.id.ad_action_button)
                                    // The static ImageView is hidden, and an IconAdView sized by
                                    // ad_native_banner_icon_size is placed in the now visible icon
                                    // container instead.
                                    inflate1.findViewById<ImageView>(R.id.ad_icon_imageview).visibility = View.GONE
                                    val adIconContainer = inflate1.findViewById<LinearLayout>(R.id.ad_icon_container)
                                    adIconContainer.visibility = View.VISIBLE
                                    title.text = banner.f
                                    describe.text = banner.h
                                    actionButton.text = banner.g

                                    val iconView = IconAdView(activity)
                                    val iconSize = activity.resources.getDimensionPixelSize(R.dimen.ad_native_banner_icon_size)
                                    adIconContainer.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))
                                    // These four views and the inner layout are passed to
                                    // nativeAd.e; other parts of the layout are not in this list.
                                    val clickableViews = ArrayList<View>()
                                    clickableViews.add(title)
                                    clickableViews.add(describe)
                                    clickableViews.add(actionButton)
                                    clickableViews.add(iconView)
                                    nativeAd!!.e(inflate1, clickableViews)
                                    // The owner receives the root layout with the inner layout
                                    // inside its linear container, not the inner layout alone.
                                    val inflate2 = LayoutInflater.from(activity).inflate(rootLayoutId, null)
                                    adView = inflate2
                                    inflate2.findViewById<LinearLayout>(R.id.ad_native_banner_root_linearLayout).addView(inflate1)
                                }
                            } catch (e: Throwable) {
                                // A throw before adView is set leaves it null, so the owner gets
                                // getAdView failed instead of an exception.
                                Logger.getInstance().logError(e)
                            }
                        }
                    }
                    if (adView != null) {
                        ownerRef.onAdLoaded(activity, adView, DialogResult("VK", "NB", adId))
                        Logger.getInstance().log("VKNativeBanner:onLoad")
                        return
                    }
                    ownerRef.onAdLoadFailed(activity, AdError("VKNativeBanner:getAdView failed"))
                }

                // Show event: logs, then reports the show to the owner with the activity.
                override fun a() {
                    Logger.getInstance().log("VKNativeBanner:onShow")
                    ownerRef.onAdShown(activity)
                }

                // Click event: reports the stored adId, which request has already set.
                override fun b() {
                    Logger.getInstance().log("VKNativeBanner:onClick")
                    ownerRef.onAdClicked(activity, adId!!)
                }

                // Load error: casts it to X8.x0_2 and puts both of its fields in the failure
                // message and the log.
                override fun c(error: b9.c_2?) {
                    val loadingError = error as X8.x0_2
                    ownerRef.onAdLoadFailed(activity, AdError("VKNativeBanner:onNoAd errorCode:" + loadingError.a + " " + loadingError.b))
                    Logger.getInstance().log("VKNativeBanner:onNoAd errorCode:" + loadingError.a + " " + loadingError.b)
                }
            })
            nativeAd!!.d()
        } catch (e: Throwable) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeBanner:load exception, please check log"))
            Logger.getInstance().logError(e)
        }
    }
}
