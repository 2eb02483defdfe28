package adconfig

import ad.config.AdConfigParser
import ads.config.AdPositionConfig
import adunit.AdUnit
import ads.layout.AdLayoutConfig
import android.content.Context
import pdf.reader.pdfviewer.pdfeditor.R

/** The interstitial ad's unit chain, read from its mediation config (R.string.ad_interstitial_units). */
object AppConfig {
    @JvmStatic
    fun buildConfig(context: Context, positionConfig: AdPositionConfig?): ArrayList<AdUnit> {
        val units = ArrayList<AdUnit>()
        AdConfigParser.parseAds(context, units, context.getString(R.string.ad_interstitial_units), AdLayoutConfig(0), positionConfig)
        return units
    }
}
