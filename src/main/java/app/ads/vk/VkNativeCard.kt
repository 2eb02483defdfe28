/*
 * Loads one native ad through NativeAdLoader and, on success, builds a card view with title,
 * description, call-to-action, an SDK icon view and an SDK media view, reporting to a callback
 * cast to AdOwnerRef. request() reads the layout, the ad-choices placement and a video ban flag
 * from the config bundle, creates the loader on the application context and installs a local
 * listener. The listener's onLoad first signals onAdReceived, then calls getAdView. getAdView
 * holds this instance's lock, as load() does. After load() detaches and drops the loader,
 * getAdView returns null and the load is reported as failed.
 */
package app.ads.vk

import ads.base.AdTracker
import ads.base.NativeAd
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
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.my.target.nativeads.views.IconAdView
import com.my.target.nativeads.views.MediaAdView
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Native card ad with an optional video media view; callbacks must be
 * AdOwnerRef, because every path casts to it.
 */
class VkNativeCard : NativeAd() {
    var adLoader: NativeAdLoader? = null
    var params: AdExtras? = null
    @JvmField var adId: String? = null
    var adChoicesPosition = 0
    var layoutId = R.layout.ad_native_card
    /**
     * When true, getAdView rejects any ad that has video instead of showing it without video. Set
     * from "ban_video" in the config bundle.
     */
    var banVideo = false


    /**
     * Shares the instance monitor with getAdView, so a loader cleared here is seen as null by any
     * later view build.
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
        return LogMessageBuilder.build(adId, StringBuilder("VKNativeCard@"))
    }

    /**
     * Unlike the banner variant, the loader and the onShow and onClick handlers use the
     * application context, while getAdView inflates the layout from the activity.
     */
    override fun request(activity: Activity?, adUnit: AdUnit?, callback: AdTracker.Callback?) {
        Logger.getInstance().log("VKNativeCard:load")
        if (activity == null || adUnit == null) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeCard:Please check params is right."))
            return
        }
        val adParams: AdExtras? = adUnit.config
        if (adParams == null) {
            (callback as AdOwnerRef).onAdLoadFailed(activity, AdError("VKNativeCard:Please check params is right."))
            return
        }
        if (!ClassNames.enabled) {
            ClassNames.enabled = true
        }
        val context = activity.applicationContext
        try {
            this.params = adParams
            val bundle = adParams.bundle as Bundle?
            if (bundle != null) {
                layoutId = bundle.getInt("layout_id", R.layout.ad_native_card)
                adChoicesPosition = (params!!.bundle as Bundle).getInt("ad_choices_position", 0)
                banVideo = (params!!.bundle as Bundle).getBoolean("ban_video", banVideo)
            }
            // params.id must be a numeric string. For example, "abc" makes toInt() throw
            // NumberFormatException, which the catch below reports as "load exception".
            adId = params!!.id as String

            val adLoader = NativeAdLoader((adId as String).toInt(), context)
            this.adLoader = adLoader
            adLoader.setLoadingMode(0)
            adLoader.setAdChoicesPlacement(adChoicesPosition)
            class LoadListener : NativeAdLoader.Listener {
                override fun onLoad(ad: NativeBanner, loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeCard:onLoad")
                    (callback as AdOwnerRef).onAdReceived()
                    var mNativeAdLayout: View? = null
                    // layoutId is read when the response arrives, so a later request() that
                    // changes the field also affects a pending response.
                    mNativeAdLayout = getAdView(activity, layoutId)
                    if (mNativeAdLayout != null) {
                        (callback as AdOwnerRef).onAdLoaded(activity, mNativeAdLayout, DialogResult("VK", "NC", adId))
                        return
                    }
                    (callback as AdOwnerRef)
                        .onAdLoadFailed(activity, AdError("VKNativeCard:getAdView failed"))
                }

                override fun onNoAd(error: LoadingError, loader: NativeAdLoader) {
                    (callback as AdOwnerRef).onAdLoadFailed(
                        activity,
                        AdError("VKNativeCard:onNoAd errorCode:" + (error as LoadingErrorImpl).code + " " + (error as LoadingErrorImpl).message)
                    )
                    Logger.getInstance().log("VKNativeCard:onNoAd errorCode:" + (error as LoadingErrorImpl).code + " " + (error as LoadingErrorImpl).message)
                }

                override fun onClick(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeCard:onClick")
                    // Here notifyClick and onAdClicked run before destroyAd, the reverse of the
                    // banner variant's order.
                    val adWrapper = (callback as AdOwnerRef).manager
                    if (adWrapper.currentAd != null) {
                        adWrapper.currentAd!!.notifyClick(context)
                    }
                    if (adWrapper.adListener != null) {
                        adWrapper.closeAd()
                        adWrapper.adListener!!.onAdClicked()
                    }
                    adWrapper.destroyAd(context)
                }

                override fun onShow(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeCard:onShow")
                    (callback as AdOwnerRef).onAdShow(context)
                }

                override fun onVideoComplete(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeCard:onVideoComplete")
                }

                override fun onVideoPause(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeCard:onVideoPause")
                }

                override fun onVideoPlay(loader: NativeAdLoader) {
                    Logger.getInstance().log("VKNativeCard:onVideoPlay")
                }

            }

            adLoader.setListener(LoadListener())
            adLoader.load()
        } catch (exception: Throwable) {
            (callback as AdOwnerRef).onAdLoadFailed(context, AdError("VKNativeCard:load exception, please check log"))
            Logger.getInstance().logError(exception)
        }
    }

    /**
     * Returns null when the loader was cleared, getBanner() returned null, the text is filtered,
     * video is disallowed for a video ad, or building throws.
     */
    @Synchronized
    private fun getAdView(context: Context, layoutId:Int): View? {
        val appContext = context.applicationContext
        Logger.getInstance().log("VKNativeCard:getAdView")
        if (adLoader == null) {
            return null
        }
        try {
            val ad = adLoader!!.getBanner()
            if (ad == null) {
                return null
            }
            val canLoadVideo = ad.hasVideo
            // Video is allowed only if the ad has it, banVideo is false and the stored
            // "ban_native_video" int is not 1. For example, with hasVideo true, banVideo false and
            // a stored 0, video is true.
            val video =
                canLoadVideo && !banVideo && PrefsHelper.getInt(
                    appContext,
                    null,
                    "ban_native_video",
                    0
                ) != 1
            // A view is built only when the text is not filtered and either the ad has no video or
            // video is allowed. For example, hasVideo true with a stored "ban_native_video" of 1
            // gives video false, so null is returned. With hasVideo false the check passes
            // whatever the flags are.
            if (!PrefsHelper.isFilteredText(ad.title + ad.description) && (!canLoadVideo || video)) {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(layoutId, null)
                val mediaLayout = view.findViewById<TextView>(R.id.ad_title_textview)
                val textLayout =
                    view.findViewById<TextView>(R.id.ad_describe_textview)
                val buttonLayout =
                    view.findViewById<Button>(R.id.ad_action_button)
                val iconLayout =
                    view.findViewById<ImageView>(R.id.ad_icon_imageview)
                iconLayout.visibility = View.GONE
                val iconPlace =
                    view.findViewById<LinearLayout>(R.id.ad_icon_container)
                iconPlace.visibility = View.VISIBLE
                //Add icon view
                val iconView = IconAdView(appContext)
                val imagePx = appContext.resources.getDimensionPixelSize(R.dimen.ad_native_banner_icon_size)
                iconPlace.addView(iconView, LinearLayout.LayoutParams(imagePx, imagePx))
                val clickViewList = ArrayList<View>()
                clickViewList.add(mediaLayout)
                clickViewList.add(textLayout)
                clickViewList.add(buttonLayout)
                clickViewList.add(iconView)

                //Add cover media view
                val mainImageView =
                    view.findViewById<ImageView>(R.id.ad_cover_imageview)
                mainImageView.visibility = View.GONE
                val mainImagePlace =
                    view.findViewById<LinearLayout>(R.id.ad_cover_mediaview)
                mainImagePlace.visibility = View.VISIBLE
                val mainImage = MediaAdView(appContext)
                mainImagePlace.addView(mainImage)
                clickViewList.add(mainImage)
                mediaLayout.text = ad.title
                textLayout.text = ad.description
                buttonLayout.text = ad.ctaText
                // The content view itself is returned, with no root wrapper as in the banner
                // variant.
                adLoader!!.registerView(view, clickViewList)
                return view
            }
            return null
        } catch (exception: Throwable) {
            Logger.getInstance().logError(exception)
            return null
        }
    }
}
