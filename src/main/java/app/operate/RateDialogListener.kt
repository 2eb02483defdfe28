package app.operate

import android.view.View
import dev.zaldadex.rate.listeners.RateListener

class RateDialogListener(private val host: OperatePanel) : RateListener {
    override fun cancelDialog() {}

    override fun sendEvent(eventCategory: String, eventAction: String, optLabel: String) {}

    override fun feedback(index: Int) {
        host.progressListener?.onProgressChanged(index)
        host.notReallyIv?.visibility = View.GONE
        host.notReallyLayout?.isEnabled = false
        host.notReallyTv?.isEnabled = false
        host.goodIv?.isSelected = true
    }

    override fun dismissDialog() {
        val idx = host.savedIndex
        if (idx == 5 || idx == -1) {
            host.progressListener?.onProgressChanged(5)
            if (host.savedIndex == 5) {
                host.satisfyRoot?.postDelayed({ host.playShowAnimation() }, 200)
            } else {
                host.notReallyIv?.visibility = View.GONE
                host.notReallyLayout?.isEnabled = false
                host.notReallyTv?.isEnabled = false
                host.goodIv?.isSelected = true
            }
        }
    }

    override fun rateUs(index: Int) {
        host.savedIndex = index
    }

    override fun sendException(e: Throwable?) {}
}
