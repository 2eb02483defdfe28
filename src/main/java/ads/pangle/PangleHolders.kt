package ads.pangle

import ads.base.AdTracker
import ads.base.NativeAd
import ads.video.AdError
import android.content.Context

/** The owner of a shown ad: told when it shows, is clicked, is dismissed or closed. */
class PangleAdHandle {
    interface CloseCallback {
        fun onClose()
    }

    interface ClickListener {
        fun onClicked()
    }

    var tracker: AdTracker? = null
    var callback: CloseCallback? = null
    var clickListener: ClickListener? = null
    var shown = false
    var dismissed = false
    var clicks = 0

    /** Lets go of the close callback, so a second close is not heard. */
    fun release() {
        callback = null
    }

    fun dismiss(context: Context) {
        dismissed = true
    }

    fun notifyClick(context: Context) {
        clicks++
    }

    fun closeAd() {
        clickListener = null
    }
}

/** The request side of a loaded ad: [adHolder] owns it once shown; its failures go to [error]. */
open class PangleOwner {
    val adHolder = PangleAdHandle()
    val manager get() = adHolder
    val controller get() = adHolder
    val bannerController get() = adHolder
    var error: AdError? = null

    fun onShown(context: Context) {
        adHolder.shown = true
        adHolder.tracker?.reportImpression(context)
    }

    fun notifyShown(context: Context) = onShown(context)

    fun onDismissed(context: Context) {
        adHolder.dismiss(context)
    }

    fun onFailed(context: Context, error: AdError) {
        this.error = error
        adHolder.tracker?.reportFailed(context, error.message)
    }
}

/** One Pangle ad slot: its log tag, its lock and the owner that hears its events. */
abstract class PangleHolder(val tag: String) : NativeAd() {
    var handle: PangleOwner? = null
    val ownerRef get() = handle
    val owner get() = handle

    override fun getAdId(): String = "$tag@${lastFive("")}"
}

class BannerHolder : PangleHolder("PangleBanner")
class RewardHolder : PangleHolder("PangleReward")
class InterstitialHolder : PangleHolder("PangleInterstitial")
class SplashHolder : PangleHolder("PangleSplash")
class AppOpenAdHolder : PangleHolder("PangleOpenAd")
class ChildNode : PangleHolder("PangleNative")
class NativeAdSlot : PangleHolder("PangleNativeHome")

/** The interstitial's slot as its listeners name it. */
typealias FontRegistry = InterstitialHolder

/** A load error, handed to the slot's owner on the UI thread. */
open class PangleErrorRunnable(
    val holder: PangleHolder,
    val context: Context,
    val code: Int,
    val message: String
) : Runnable {
    override fun run() {
        holder.handle?.onFailed(context, AdError("${holder.tag}:onError $code $message"))
    }
}

class BannerErrorRunnable(holder: BannerHolder, context: Context, code: Int, message: String) :
    PangleErrorRunnable(holder, context, code, message)

class OpenAdErrorRunnable(holder: AppOpenAdHolder, context: Context, code: Int, message: String) :
    PangleErrorRunnable(holder, context, code, message)

class AdRequestState(holder: ChildNode, context: Context, code: Int, message: String) :
    PangleErrorRunnable(holder, context, code, message)

class AdRequestInfo(holder: NativeAdSlot, context: Context, code: Int, message: String) :
    PangleErrorRunnable(holder, context, code, message)

class ConvertTarget(holder: FontRegistry, context: Context, code: Int, message: String) :
    PangleErrorRunnable(holder, context, code, message)
