/*
 * Relays Pangle interstitial events to the holder's handle, logging each with the holder's tag. A
 * click reports to the tracker and closes any pending callback. It then dismisses the ad.
 * Dismissal and showing go straight to the handle.
 */
package ads.pangle

import android.content.Context
import logging.Logger
import ads.request.StringDecoder.AdLogHelper
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener

class InterstitialInteractionListener(
    val context: Context,
    val holder: FontRegistry
) : PAGInterstitialAdInteractionListener {

    override fun onAdClicked() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdClicked", Logger.getInstance())
        // A null handle, ad holder, tracker or callback skips just that part.
        holder.handle?.adHolder?.let { handle ->
            handle.tracker?.reportClick(context)
            handle.callback?.let { handle.release(); it.onClose() }
            handle.dismiss(context)
        }
    }

    override fun onAdDismissed() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdDismissed", Logger.getInstance())
        holder.handle?.onDismissed(context)
    }

    override fun onAdShowed() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdShowed", Logger.getInstance())
        holder.handle?.onShown(context)
    }
}
