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

    /** The unit chain of a mediation config given as its JSON array of unit strings. */
    @JvmStatic
    fun getConfigFor(context: Context, config: String): ArrayList<AdUnit> {
        val units = ArrayList<AdUnit>()
        AdConfigParser.parseAds(context, units, config, AdLayoutConfig(0), null)
        return units
    }

    /** The app-open ad's unit chain (the splash's, R.string.ad_open_units); what the flag picks is not known (its caller passes false). */
    @JvmStatic
    fun getPrimaryConfig(context: Context, flag: Boolean): ArrayList<AdUnit> =
        getConfigFor(context, context.getString(R.string.ad_open_units))

    /** The second app-open unit chain (R.string.ad_open_units_secondary); the flag as in [getPrimaryConfig]. */
    @JvmStatic
    fun getSecondaryConfig(context: Context, flag: Boolean): ArrayList<AdUnit> =
        getConfigFor(context, context.getString(R.string.ad_open_units_secondary))
}
