/*
 * Forwards Google Mobile Ads events for one request to the owner held in the request state. Clicks
 * reach the owning controller, its tracker and any callback, and load failures are wrapped in an
 * AdError. Impressions are passed on with the stored context, while closed and opened events are
 * only logged under the request tag.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.video.AdError
import logging.Logger

class ContextAdListener(val context: Context, val adHolder: AdRequestState) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        val adRequestState = adHolder
        Logger.getInstance().log("${adRequestState.requestTag}:onAdClicked")
        val adClickListener = adRequestState.ownerRef
        // the manager that owns this request's listener
        val adManager = adClickListener.controller
        // The controller hears of the click before the tracker or callback, whereas
        // ContextAdTracker runs it last.
        adManager.onClicked(context)
        adManager.adTracker?.reportClick(context)
        // prepareCallback runs only when a callback is set, just before notifyClick.
        if (adManager.callback != null) {
            adManager.prepareCallback()
            adManager.callback?.notifyClick()
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val adRequestState = adHolder
        Logger.getInstance().log("${adRequestState.requestTag}:onAdClosed")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        val adRequestState = adHolder
        val errorCode = loadAdError.code
        val adErrorMessage = loadAdError.message
        Logger.getInstance().log("${adRequestState.requestTag}:onAdFailedToLoad errorCode:$errorCode -> $adErrorMessage")
        // The AdError carries the same tagged text as the log line.
        val adError = AdError("${adRequestState.requestTag}:onAdFailedToLoad errorCode:$errorCode -> $adErrorMessage")
        adRequestState.ownerRef.onFailed(context, adError)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Impressions are forwarded without a log line.
        adHolder.ownerRef.onImpression(context)
    }

    override fun onAdLoaded() {}

    override fun onAdOpened() {
        super.onAdOpened()
        val adRequestState = adHolder
        Logger.getInstance().log("${adRequestState.requestTag}:onAdOpened")
    }
}
