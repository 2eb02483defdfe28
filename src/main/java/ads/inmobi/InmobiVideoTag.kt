package ads.inmobi

import ads.base.AdTracker
import ads.base.NativeAd

class InmobiVideoTag : NativeAd() {
    val placement = "InmobiVideo"
    override fun getAdId(): String {
        return placement + "@" + AdTracker.lastFive("")
    }
}
