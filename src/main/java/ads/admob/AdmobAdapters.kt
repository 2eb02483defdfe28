package ads.admob

import ads.handle.AdOwnerRef
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import logging.Logger

/** An AdMob banner: its unit, placement and view, and the owner its events go to. */
class AdmobBannerAd(
    @JvmField val adId: String,
    @JvmField val placement: String,
    @JvmField val adView: AdView,
    @JvmField val callback: AdOwnerRef
)

/** An AdMob native banner and the owner its events go to. */
class NativeBannerAd(@JvmField val callback: AdOwnerRef)

object AdPaidReporter {
    /** A paid event of a shown ad, written to the app's log with the unit and placement it came from. */
    @JvmStatic
    fun reportPaidEvent(context: Context, adValue: AdValue, adId: String, response: String?, network: String, placement: String) {
        Logger.log("$network:onPaidEvent $adId $placement $response ${adValue.valueMicros} ${adValue.currencyCode}")
    }
}
