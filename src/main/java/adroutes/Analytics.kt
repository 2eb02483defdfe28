package adroutes

import adunit.AdUnit

/** The analytics-side keys of FileAccessChecker's config parsers: each puts its configured unit in order (Routes.route). */
object Analytics {
    @JvmStatic
    fun addAnalyticsRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = Routes.route(key, units, out)

    @JvmStatic
    fun addOpenRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = Routes.route(key, units, out)

    @JvmStatic
    fun addInterstitialRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = Routes.route(key, units, out)

    @JvmStatic
    fun addNativeRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = Routes.route(key, units, out)
}
