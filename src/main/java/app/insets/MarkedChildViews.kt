package app.insets

import android.view.ViewGroup
import android.view.Window

/**
 * Hides the window's system-bar background children (the views SystemBarHider marks), those
 * already there and those added later, so a sheet's content shows under the bars.
 */
fun Window.hideMarkedChildViews() {
    val decor = decorView as? ViewGroup ?: return
    val hider = SystemBarHider()
    for (i in 0 until decor.childCount) {
        hider.onChildViewAdded(decor, decor.getChildAt(i))
    }
    decor.setOnHierarchyChangeListener(hider)
}
