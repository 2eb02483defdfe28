package ads.pangle

import ads.base.AdTracker
import ads.base.NativeAd

class PangleVideoTag : NativeAd() {
    val tag = "PangleVideo"

    override fun getAdId(): String {
        return "$tag@${AdTracker.lastFive("")}"
    }
}
