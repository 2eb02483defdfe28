/*
 * Relays native ad events to the holder's owner, logging each with the holder's tag. A click goes
 * to the owner's controller, and dismissal is only logged. Showing is forwarded to the owner.
 */
package ads.pangle

import android.content.Context
import logging.Logger
import ads.request.StringDecoder.AdLogHelper
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener

class NativeInteractionListener(
    val context: Context,
    val holder: ChildNode
) : PAGNativeAdInteractionListener {

    override fun onAdClicked() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdClicked", Logger.getInstance())
        holder.owner?.controller?.let { manager ->
            manager.dismiss(context)
            manager.tracker?.reportClick(context)
            manager.callback?.let { manager.release(); it.onClose() }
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
