/*
 * Relays native slot ad events to the owner's banner controller, logging each with the holder's
 * tag. A click reports to the tracker and closes any pending callback, then dismisses the banner.
 * Dismissal is only logged, and showing goes to the owner.
 */
package ads.pangle

import android.content.Context
import logging.Logger
import ads.request.StringDecoder.AdLogHelper
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener

class NativeSlotInteractionListener(
    val context: Context,
    val holder: NativeAdSlot
) : PAGNativeAdInteractionListener {

    override fun onAdClicked() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdClicked", Logger.getInstance())
        // Nothing happens if the owner or its banner controller is null.
        holder.owner?.bannerController?.let { banner ->
            banner.tracker?.reportClick(context)
            banner.callback?.let { banner.release(); it.onClose() }
            banner.dismiss(context)
        }
    }

    override fun onAdDismissed() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdDismissed", Logger.getInstance())
    }

    override fun onAdShowed() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdShowed", Logger.getInstance())
        holder.owner?.onShown(context)
    }
}
