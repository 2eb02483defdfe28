/*
 * Loads one native ad through NativeAdLoader, builds a banner view from two inflated layouts and
 * reports the result to a callback that is cast to AdOwnerRef. request() reads the layout ids and
 * the ad-choices placement from the unit's config bundle, creates the loader, installs a local
 * listener and starts loading. The listener's onLoad turns the loaded banner into a view while
 * holding this instance's lock. load() takes the same lock, detaches the listener and drops the
 * loader, so a response handled after it is reported as a failure. Clicks and shows are forwarded
 * to the owner's manager and callback.
 */
package app.ads.vk

import ads.base.AdTracker
import ads.base.RewardedAd
import ads.video.AdError
import ads.extras.AdExtras
import logging.Logger
import ads.handle.AdOwnerRef
import prefs.PrefsHelper
import ads.sdk.banners.NativeBanner
import ads.sdk.errors.LoadingError
import ads.sdk.internal.LoadingErrorImpl
import ads.sdk.nativead.NativeAdLoader
import app.strings.LogMessageBuilder
import adunit.AdUnit
import ua.DialogResult
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.my.target.nativeads.views.IconAdView
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Native banner ad backed by a NativeAdLoader; load() reports through a callback that must be an
 * AdOwnerRef, because every path casts to it.
 */
class VkNativeBanner : RewardedAd() {
    /**
     * Set by request() and cleared by load(). onLoad reads this field, not its own local, so
     * clearing it here is what stops view building for a pending response.
     */
    var adLoader: NativeAdLoader? = null
    var params: AdExtras? = null
    @JvmField var adId: String? = null
    /**
     * Passed to setAdChoicesPlacement. It is overridden from "ad_choices_position" in the config
     * bundle and defaults to 0.
     */
    var adChoicesPosition = 0
    /**
     * Layout for the ad content itself, overridable through "layout_id". It must contain the
     * title, description, button, icon image and icon container ids that onLoad looks up.
     */
    var layoutId =R.layout.ad_native_banner
    /**
     * Outer layout that wraps the content layout. It must contain
     * ad_native_banner_root_linearLayout, which onLoad adds the content view into.
     */
    var rootLayoutId =R.layout.ad_native_banner_root


    /**
     * Runs under the same monitor as onLoad's synchronized block, so teardown and view building
     * never interleave. The listener is cleared before the loader is dropped so the old listener
     * gets no further callbacks. Any Throwable is logged and swallowed.
     */
    @Synchronized
    override fun load(activity: Activity) {
        try {
            if (adLoader != null) {
                adLoader!!.setListener(null)
                adLoader = null
            }
        } catch (exception: Throwable) {
            Logger.getInstance().logError(exception)
        }
    }

    override fun getAdId(): String {
        return LogMessageBuilder.build(adId, StringBuilder("VKNativeBanner@"))
    }

    /**
     * Every failure path, including exceptions thrown during setup, ends in onAdLoadFailed. A
     * callback that is not an AdOwnerRef makes the cast itself throw ClassCastException.
     */
    override fun request(activity: Activity?, adUnit: AdUnit?, callback: AdTracker.Callback?) {
        Logger.getInstance().log("VKNativeBanner:load")
        if (activity == null || adUnit == null) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeBanner:Please check params is right."))
            return
        }
        val adParams: AdExtras? = adUnit.config
        if (adParams == null) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeBanner:Please check params is right."))
            return
        }
        if (!ClassNames.enabled) {
            ClassNames.enabled = true
        }
        try {
            this.params = adParams
            // With a null bundle the fields keep their current values, which start at the default
            // layouts and placement 0.
            val bundle = adParams.bundle as Bundle?
            bundle?.let {
                layoutId = bundle.getInt("layout_id", R.layout.ad_native_banner)
                adChoicesPosition = (params!!.bundle as Bundle).getInt("ad_choices_position", 0)
                rootLayoutId =(params!!.bundle as Bundle).getInt("root_layout_id",R.layout.ad_native_banner_root)
            }
            // params.id must be a String holding a decimal integer. For example, "abc" makes
            // toInt() throw NumberFormatException, and the outer catch reports it as "load
            // exception".
            adId = params!!.id as String

            val adLoader = NativeAdLoader((adId as String).toInt(), activity.applicationContext)
            this.adLoader = adLoader
            adLoader.setLoadingMode(0)
            adLoader.setAdChoicesPlacement(adChoicesPosition)
            class LoadListener : NativeAdLoader.Listener {
                override fun onLoad(ad: NativeBanner, loader: NativeAdLoader) {
                    var mNativeAdLayout: View? = null
                    // Locks on the outer instance rather than the listener object, so this block
                    // excludes load() and its check of adLoader stays valid throughout.
                    synchronized(this@VkNativeBanner) {
                        if (this@VkNativeBanner.adLoader != null) {
                            try {
                                val adBanner = this@VkNativeBanner.adLoader!!.getBanner()
                                if (adBanner != null) {
                                    val hasLayout: Boolean
                                    // When isFilteredText returns true for the concatenated title
                                    // and description, no view is built and the load is reported
                                    // as failed below.
                                    hasLayout = PrefsHelper.isFilteredText(adBanner.title + adBanner.description)
                                    if (!hasLayout) {
                                        val inflater = LayoutInflater.from(activity)
                                        val view = inflater.inflate(layoutId, null)
                                        val mediaLayout =
                                            view.findViewById<TextView>(R.id.ad_title_textview)
                                        val textLayout =
                                            view.findViewById<TextView>(R.id.ad_describe_textview)
                                        val buttonLayout =
                                            view.findViewById<Button>(R.id.ad_action_button)
                                        val iconLayout = view.findViewById<ImageView>(R.id.ad_icon_imageview)
                                        // The static image view is hidden, and an SDK IconAdView
                                        // is put into the container instead, sized as a square
                                        // from ad_native_banner_icon_size.
                                        iconLayout.visibility = View.GONE
                                        val iconPlace = view.findViewById<LinearLayout>(R.id.ad_icon_container)
                                        iconPlace.visibility = View.VISIBLE

                                        mediaLayout.text = adBanner.title
                                        textLayout.text = adBanner.description
                                        buttonLayout.text = adBanner.ctaText


                                        val iconView = IconAdView(activity)
                                        val imagePx = activity.resources.getDimensionPixelSize(R.dimen.ad_native_banner_icon_size)
                                        iconPlace.addView(iconView, LinearLayout.LayoutParams(imagePx, imagePx))

                                        // Only these four views are registered as clickable.
                                        // registerView gets the content view, not the root layout.
                                        val clickViewList = ArrayList<View>()
                                        clickViewList.add(mediaLayout)
                                        clickViewList.add(textLayout)
                                        clickViewList.add(buttonLayout)
                                        clickViewList.add(iconView)
                                        this@VkNativeBanner.adLoader!!.registerView(view, clickViewList)

                                        // The callback receives the root layout, with the content
                                        // view added into its inner LinearLayout.
                                        val mRootLayout = inflater.inflate(rootLayoutId, null)
                                        mNativeAdLayout = mRootLayout
                                        val contentLayout = mRootLayout.findViewById<LinearLayout>(R.id.ad_native_banner_root_linearLayout)
                                        contentLayout.addView(view)

                                    }
                                }
                            } catch (exception: Throwable) {
                                // An exception anywhere in view building leaves mNativeAdLayout
                                // null, so it surfaces as "getAdView failed" instead of
                                // propagating into the SDK callback.
                                Logger.getInstance().logError(exception)
                            }
                        }
                    }
                    // The callback runs outside the lock. A null layout covers four cases: the
                    // loader was cleared by load(), getBanner() returned null, the text was
                    // filtered, or building threw.
                    mNativeAdLayout?.let {
                        (callback as AdOwnerRef).onAdLoaded(activity, it, DialogResult("VK", "NB", adId))
                        Logger.getInstance().log("VKNativeBanner:onLoad")
                    } ?: (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeBanner:getAdView failed"))
                }

                override fun onNoAd(error: LoadingError, loader: NativeAdLoader) {
                    (callback as AdOwnerRef).onAdLoadFailed(
                        activity,
                        AdError("VKNativeBanner:onNoAd errorCode:" + (error as LoadingErrorImpl).code + " " + (error as LoadingErrorImpl).message)
                    )
                    Logger.getInstance().log("VKNativeBanner:onNoAd errorCode:" + (error as LoadingErrorImpl).code + " " + (error as LoadingErrorImpl).message)
                }

                override fun onClick(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeBanner:onClick")
                    // destroyAd runs before currentAd is checked, so notifyClick acts on whatever
                    // currentAd is after destroyAd. closeAd runs before the listener's
                    // onAdClicked.
                    val adWrapper = (callback as AdOwnerRef).manager
                    adWrapper.destroyAd(activity)
                    if (adWrapper.currentAd != null) {
                        adWrapper.currentAd!!.notifyClick(activity)
                    }
                    if (adWrapper.adListener != null) {
                        adWrapper.closeAd()
                        adWrapper.adListener!!.onAdClicked()
                    }
                }

                override fun onShow(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeBanner:onShow")
                    (callback as AdOwnerRef).onAdShow(activity)
                }

                // Video events are only logged and change no state.
                override fun onVideoComplete(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeBanner:onVideoComplete")
                }

                override fun onVideoPause(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeBanner:onVideoPause")
                }

                override fun onVideoPlay(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeBanner:onVideoPlay")
                }
            }
            adLoader.setListener(LoadListener())
            adLoader.load()
        } catch (exception: Throwable) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeBanner:load exception, please check log"))
            Logger.getInstance().logError(exception)
        }
    }

    override fun onRewardEarned() {
    }

    override fun onAdClosed() {
    }
}
