/*
 * Loads an InMobi native ad for one ad slot, reading the account, layout and cover width from the
 * slot's extras bundle. request validates the inputs, stores the caller's callback, initializes
 * AdPaidReporter with the account id and, only when that reports success, creates and loads an
 * InMobiNative whose events go to the listener built by newListener. Each stage reports its
 * failures through the stored callback's onError. load releases the current and preloaded ads
 * rather than fetching one.
 */
package ads.inmobi

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import android.content.Context
import ads.video.AdError
import ads.extras.AdExtras
import adunit.AdUnit
import ads.base.AdTracker
import ads.base.NativeAd
import ads.handle.AdOwnerRef
import logging.Logger
import pdf.reader.pdfviewer.pdfeditor.R

open class InmobiNativeCard : NativeAd() {
    @JvmField
    val logTag = "InmobiNativeCard"

    var nativeAd: InMobiNative? = null
    var preloadedAd: InMobiNative? = null
    /**
     * Both lateinit fields are set only inside request; reading them before a load with valid extras
     * throws.
     */
    lateinit var adConfig: AdExtras
    lateinit var listener: AdOwnerRef
    /**
     * Starts at 0; request replaces it with the screen width or the cover_width extra.
     */
    var coverWidth = 0f
    var accountId = ""
    @JvmField
    var adId = ""

    // native 布局
    var layoutId: Int = R.layout.ad_native_card

    /**
     * For adId "12345" this returns "InmobiNativeCard@12345".
     */
    override fun getAdId(): String {
        return logTag + "@" + adId
    }

    override fun request(
        activity: Activity,
        config: AdUnit?,
        adListener: AdTracker.Callback?,
    ) {
        val context = activity.applicationContext
        Logger.getInstance().info("$logTag:load")

        // A null config or null extras falls through to the final onError below the if.
        if (context != null && config != null) {
            val extra = config.adExtras
            if (extra != null) {
                // The cast sits outside the try, so a callback that is not an AdOwnerRef throws
                // out of request instead of being reported.
                listener = adListener as AdOwnerRef
                try {
                    coverWidth = context.resources.displayMetrics.widthPixels.toFloat()
                    adConfig = extra
                    val params: Bundle = extra.params
                    accountId = params.getString("account_id", "")
                    layoutId = params.getInt("layout_id", R.layout.ad_native_card)
                    // Screen width is read first so it serves as the default: on a 1080-pixel-wide
                    // screen with no cover_width, coverWidth becomes 1080f.
                    coverWidth = params.getFloat("cover_width", coverWidth)
                    if (TextUtils.isEmpty(accountId)) {
                        listener.onError(context, AdError("$logTag: accountId is empty"))
                        Logger.getInstance().info("$logTag:accountId is empty")
                        return
                    }

                    // Throws ClassCastException if the id is not a String; the outer catch reports
                    // it through onError.
                    adId = adConfig.id as String

                    // The ad is created only inside this callback; an init failure reports onError
                    // and no InMobiNative is built.
                    AdPaidReporter.init(activity, accountId, object : DocumentSummary {
                        override fun onResult(ok: Boolean) {
                            if (ok) {
                                val appContext = activity.applicationContext
                                try {
                                    // A non-numeric adId makes toLong throw NumberFormatException,
                                    // which the catch below reports.
                                    val placeId = adId.toLong()
                                    nativeAd = InMobiNative(
                                        appContext.applicationContext,
                                        placeId,
                                        newListener(appContext, activity)
                                    )
                                    nativeAd?.load()
                                } catch (e: Throwable) {
                                    Logger.getInstance().error(e)
                                    listener.onError(appContext, AdError("$logTag:loadAd exception ${e.message}}"))
                                }
                            } else {
                                listener.onError(context, AdError("$logTag: init failed"))
                                Logger.getInstance().info("$logTag: init failed")
                            }
                        }
                    })

                } catch (e: Throwable) {
                    Logger.getInstance().error(e)
                    listener.onError(context, AdError("$logTag:loadAd exception ${e.message}}"))
                }
                return
            }
        }
        (adListener as AdOwnerRef).onError(context, AdError("$logTag:Please check params is right."))
    }

    /**
     * Destroys and clears both ads inside one try, so if the first destroy throws, the preloaded
     * ad is left as is and only the error is logged.
     */
    override fun load(activity: Activity) {
        try {
            nativeAd?.destroy()
            nativeAd = null
            preloadedAd?.destroy()
            preloadedAd = null
        } catch (e: Throwable) {
            Logger.getInstance().error(e)
        }
    }

    /** The listener that builds this ad's view once InMobi fills it (the card's own layout). */
    open fun newListener(context: Context, activity: Activity): NativeAdEventListener =
        InmobiNativeListener(context, this, activity)
}
