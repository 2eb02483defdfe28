package app.dispatch

import adroutes.Routes
import adunit.AdUnit

/** The last keys of FileAccessChecker's primary and native lists: each puts its configured unit in order (Routes.route). */
object DispatchRoutes {
    @JvmStatic
    fun addPrimaryDispatch(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = Routes.route(key, units, out)

    @JvmStatic
    fun addSecondaryDispatch(key: String, units: ArrayList<*>, out: ArrayList<AdUnit>) = Routes.route(key, units, out)
}
