/*
 * Forwards ad events for one AdRequestInfo the same way ContextAdListener does, logging each under
 * the request tag. A click reaches the tracker, then the callback, then the controller's
 * onClicked. A load failure becomes an AdError handed to the owner, and an impression is logged
 * before it is forwarded with the stored context.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.video.AdError
import logging.Logger

class ContextAdTracker(val context: Context, val adHolder: AdRequestInfo) : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            val adRequestInfo = adHolder
            Logger.getInstance().log("${adRequestInfo.requestTag}:onAdClicked")
            // This local shadows the constructor property with the same value.
            val context = context
            val adController = adRequestInfo.ownerRef
            // the controller that owns this request's listener
            val adRepository = adController.controller
            // The click report is skipped when no tracker is set.
            adRepository.adTracker?.reportClick(context)
            if (adRepository.callback != null) {
                // The callback is prepared only when present, right before it is told of the
                // click.
                adRepository.prepareCallback()
                adRepository.callback?.notifyClick()
            }
            // The controller is told last here, after the tracker and callback.
            adRepository.onClicked(context)
        }

        override fun onAdClosed() {
            super.onAdClosed()
            val adRequestInfo = adHolder
            Logger.getInstance().log("${adRequestInfo.requestTag}:onAdClosed")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            val adRequestInfo = adHolder
            val errorCode = loadAdError.code
            val adErrorMessage = loadAdError.message
            Logger.getInstance().log("${adRequestInfo.requestTag}:onAdFailedToLoad errorCode:$errorCode -> $adErrorMessage")
            val context = context
            // For example, tag "t" with code 3 and message "m" gives "t:onAdFailedToLoad
            // errorCode:3 -> m".
            val adError = AdError("${adRequestInfo.requestTag}:onAdFailedToLoad errorCode:$errorCode -> $adErrorMessage")
            adRequestInfo.ownerRef.onFailed(context, adError)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            val adRequestInfo = adHolder
            // Unlike ContextAdListener, impressions are logged here before forwarding.
            Logger.getInstance().log("${adRequestInfo.requestTag}:onAdImpression")
            val context = context
            adRequestInfo.ownerRef.onImpression(context)
        }

        override fun onAdLoaded() {}

        override fun onAdOpened() {
            super.onAdOpened()
            val adRequestInfo = adHolder
            Logger.getInstance().log("${adRequestInfo.requestTag}:onAdOpened")
        }
    }
