@file:JvmName("BarLayoutStateKt")

package app.insets

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import android.view.View
import androidx.lifecycle.MutableLiveData
import java.util.WeakHashMap

/**
 * The navigation bar's size as a screen last published it: its height (its width for a side bar),
 * its gravity and its visibility (`dialog3.LayoutChangeListener` kind 1 publishes it; nothing
 * sets that listener on a screen yet).
 */
data class BarLayoutState(val height: Int, val gravity: Int, val visibility: Int)

private val navigationBarStates = WeakHashMap<Activity, MutableLiveData<BarLayoutState?>>()

/** The navigation bar's size published for this screen (empty until one is published). */
fun Activity.navigationBarState(): MutableLiveData<BarLayoutState?> =
    navigationBarStates.getOrPut(this) { MutableLiveData<BarLayoutState?>() }

/**
 * Sizes the screen's navigation bar view to each navigation bar size published for the screen
 * (`dialog3.LayoutChangeListener` kind 1 starts this when nothing observes the size yet): its
 * height when it sits at the bottom, its width beside a side bar, as PreviewBarAnimator sizes it.
 */
fun ComponentActivity.observeNavigationBarSize(view: View) {
    navigationBarState().observe(this) { state ->
        if (state == null || state.visibility != View.VISIBLE) return@observe
        if ((view.layoutParams as FrameLayout.LayoutParams).gravity == Gravity.BOTTOM) {
            setHeight(state.height, view)
        } else {
            setWidth(state.height, view)
        }
    }
}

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

private val statusBarStates = WeakHashMap<Activity, MutableLiveData<BarLayoutState?>>()

/** The status bar's size published for this screen (empty until one is published), as [navigationBarState]. */
fun getStatusSizeLiveData(activity: Activity): MutableLiveData<BarLayoutState?> =
    statusBarStates.getOrPut(activity) { MutableLiveData<BarLayoutState?>() }

/** The bar animators' name (PreviewBarAnimator, SystemBarAnimListener) for [navigationBarState]. */
fun getNavigationSizeLiveData(activity: Activity): MutableLiveData<BarLayoutState?> = activity.navigationBarState()

fun isInMultiWindowState(activity: Activity): Boolean = activity.isInMultiWindowMode
