package app.route

import android.graphics.Path
import app.imagebind.ImageBindListener
import app.listeners.RouteHolder
import app.listeners.RouteListener
import app.network.Route
import app.pathtrim.PathTrimUtils
import app.shapes.TrimPathShape

class RouteCollection(@JvmField val items: Any?) : RouteListener {

    // kind 3 keeps routes in a set, any other kind keeps a list of trim paths
    constructor(kind: Int) : this(if (kind == 3) LinkedHashSet<Route>() else ArrayList<TrimPathShape?>())

    override fun onRouteChanged(route: ImageBindListener) {
        RouteHolder.listener = route
        val listener = items as RouteListener?
        if (listener != null) {
            listener.onRouteChanged(route)
        }
    }

    fun drawRoutes(canvas: Path) {
        val trimPaths = items as ArrayList<*>
        for (i in trimPaths.indices.reversed()) {
            val trimPath = trimPaths[i] as TrimPathShape?
            if (trimPath != null && !trimPath.hidden) {
                PathTrimUtils.applyTrim(canvas, trimPath.start.value / 100.0f, trimPath.end.value / 100.0f, trimPath.offset.value / 360.0f)
            }
        }
    }

    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (items as LinkedHashSet<Route>).remove(route)
    }
}
