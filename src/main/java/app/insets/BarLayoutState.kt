@file:JvmName("BarLayoutStateKt")

package app.insets

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import java.util.WeakHashMap

/**
 * The navigation bar's size as a screen last published it: its height (its width for a side bar),
 * its gravity and its visibility (the still-excluded `dialog3.LayoutChangeListener` kind 1
 * publishes it; nothing compiled does yet).
 */
data class BarLayoutState(val height: Int, val gravity: Int, val visibility: Int)

private val navigationBarStates = WeakHashMap<Activity, MutableLiveData<BarLayoutState?>>()

/** The navigation bar's size published for this screen (empty until one is published). */
fun Activity.navigationBarState(): MutableLiveData<BarLayoutState?> =
    navigationBarStates.getOrPut(this) { MutableLiveData<BarLayoutState?>() }

/** Sets the view's height in its layout params. */
fun setHeight(height: Int, view: View) {
    val params = view.layoutParams
    params.height = height
    view.layoutParams = params
}

/** Sets the view's width in its layout params. */
fun setWidth(width: Int, view: View) {
    val params = view.layoutParams
    params.width = width
    view.layoutParams = params
}
