package adroutes

import adunit.AdUnit
import adunits.AdUnitFactory

/**
 * The mediation order of FileAccessChecker's config parsers: each key of the config's list puts the unit
 * already configured under that key into the ordered list (once), and a network's class name with a key
 * makes its unit.
 */
object Routes {
    @JvmStatic
    fun route(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) {
        units.filterIsInstance<AdUnit>().filter { it.key == key && it !in out }.forEach { out.add(it) }
    }

    @JvmStatic
    fun addCoreRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = route(key, units, out)

    @JvmStatic
    fun addSecondaryRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = route(key, units, out)

    @JvmStatic
    fun addThirdRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = route(key, units, out)

    @JvmStatic
    fun addFourthRoutes(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = route(key, units, out)

    @JvmStatic
    fun createRouteAd(className: String, key: String, units: ArrayList<*>): AdUnit = AdUnitFactory.createAdUnit(className, key, units)
}
