package ads.pangle

import android.content.Context
import logging.LogHelper
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import logging.Logger

class BannerInteractionListener(
    private val context: Context,
    private val holder: BannerHolder
) : PAGBannerAdInteractionListener {

    override fun onAdShowed() {
        val logger = Logger.getInstance()
        LogHelper.appendAndLog(StringBuilder(), holder.tag, ":onAdShowed", logger)
        holder.ownerRef?.notifyShown(context)
    }

    override fun onAdClicked() {
        val logger = Logger.getInstance()
        LogHelper.appendAndLog(StringBuilder(), holder.tag, ":onAdClicked", logger)
        val owner = holder.ownerRef ?: return
        val manager = owner.manager
        val ctx = context

        manager.notifyClick(ctx)
        manager.tracker?.reportClick(ctx)
        if (manager.clickListener != null) {
            manager.closeAd()
            manager.clickListener!!.onClicked()
        }
    }

    override fun onAdDismissed() {
        val logger = Logger.getInstance()
        LogHelper.appendAndLog(StringBuilder(), holder.tag, ":onAdDismissed", logger)
    }
}
