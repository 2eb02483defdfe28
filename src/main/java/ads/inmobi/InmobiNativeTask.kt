package ads.inmobi

import android.content.Context
import android.view.ViewGroup
import ads.base.NativeAd
import com.inmobi.ads.InMobiNative

/**
 * Posted on a native ad's media frame once its layout is built: puts the filled InMobi ad's media
 * view into [frame] (kind 0, the card's cover and the banner's icon).
 */
class InmobiNativeTask(
    val kind: Int,
    val ad: InMobiNative,
    val holder: NativeAd,
    val frame: ViewGroup,
    val context: Context,
) : Runnable {
    override fun run() {
        ad.mediaView?.let { frame.addView(it) }
    }
}
