/*
 * Relays Pangle app-open ad events to the holder's handle, logging each one with the holder's tag.
 * A click reports to the tracker and closes any pending callback. It then dismisses the ad.
 * Dismissal and showing are passed straight to the handle.
 */
package ads.pangle

import android.content.Context
import logging.Logger
import ads.request.StringDecoder.AdLogHelper
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener

class AppOpenInteractionListener(
    val context: Context,
    val holder: AppOpenAdHolder
) : PAGAppOpenAdInteractionListener {

    override fun onAdClicked() {
        AdLogHelper.log(StringBuilder(), holder.tag, ":onAdClicked", Logger.getInstance())
        // Each step is skipped when the handle, its ad holder or its tracker is null.
        holder.handle?.adHolder?.let { handle ->
            handle.tracker?.reportClick(context)
            // release runs before the callback's onClose.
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
