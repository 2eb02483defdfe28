package ads.inmobi

import android.app.Activity
import android.content.Context
import com.inmobi.ads.listeners.NativeAdEventListener
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The InMobi native ad shown as a banner: loaded as [InmobiNativeCard] is, its view built by
 * [NativeAdListener] from [layoutId] inside the banner frame [bannerLayoutId].
 */
class InmobiNativeBanner : InmobiNativeCard() {
    var bannerLayoutId: Int = R.layout.ad_native_banner_root

    init {
        layoutId = R.layout.ad_native_banner
    }

    override fun newListener(context: Context, activity: Activity): NativeAdEventListener =
        NativeAdListener(context, this, activity)
}
