package app.viewbinding

import android.view.View

/** A binding that hands out its root view. */
interface BindingRoot {
    fun getRootView(): View
}
