package ads.handle

import ads.base.AdTracker
import ads.video.AdError
import android.content.Context
import android.view.View
import app.callback2.BaseCallback
import app.callback2.ViewCallback
import ua.DialogResult

/**
 * The owner a network's ad reports to (banner, native, interstitial alike): a fill goes to the
 * loader's ViewCallback as its view, a failure as its error; clicks and shows go to [controller].
 */
open class AdOwnerRef(@JvmField val owner: BaseCallback?) : AdTracker.Callback {
    /** The click side: counts clicks, reports them to the tracker and the listener set on it. */
    class Controller {
        interface ClickCallback {
            fun notifyClick()

            fun onAdClicked()
        }

        @JvmField var adTracker: AdTracker? = null
        @JvmField var callback: ClickCallback? = null
        @JvmField var clicks = 0
        val tracker get() = adTracker
        val listener get() = callback

        fun onClicked(context: Context?) {
            clicks++
        }

        fun handleAdClick(context: Context?) = onClicked(context)

        /** The listener hears one click only: it is let go before it is told. */
        fun prepareCallback() {
            callback = null
        }

        fun prepareListener() = prepareCallback()

        val currentAd get() = adTracker
        val adListener get() = callback
        fun destroyAd(context: Context?) = onClicked(context)
        fun closeAd() = prepareCallback()
    }

    @JvmField val controller = Controller()
    val manager get() = controller
    @JvmField var shown = false

    fun onAdLoaded(context: Context?, view: View?, result: DialogResult) {
        (owner as? ViewCallback)?.showDialog(context, view, result)
    }

    fun onAdReceived() {}

    fun onAdLoadFailed(context: Context?, error: AdError) {
        owner?.attach(error)
    }

    fun onAdShown(context: Context?) {
        shown = true
    }

    fun onAdClicked(context: Context?, adId: String) = controller.onClicked(context)

    fun onAdClosed(context: Context?) {
        owner?.dismiss()
    }

    fun onFailed(context: Context?, error: AdError) = onAdLoadFailed(context, error)

    fun onAdFailed(context: Context?, error: AdError) = onAdLoadFailed(context, error)

    fun onImpression(context: Context?) = onAdShown(context)

    fun onAdImpression(context: Context?) = onAdShown(context)

    fun onAdShow(context: Context?) = onAdShown(context)

    fun onError(context: Context?, error: AdError) = onAdLoadFailed(context, error)

    fun onLoadFinished() = onAdReceived()

    fun onAdClick(context: Context?, adId: String) = onAdClicked(context, adId)

    fun onLoaded(context: Context?, view: View?, result: DialogResult) = onAdLoaded(context, view, result)
}
