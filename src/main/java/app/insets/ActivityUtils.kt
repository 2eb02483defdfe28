/*
 * Unwraps a context to its activity and tests whether an activity is usable; a null activity
 * counts as not alive, so isActivityDead returns true for it.
 */
package app.insets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity behind a context, and whether it can still show things. */
object ActivityUtils {
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        // Stops at the first base context that is not a wrapper, giving null.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isActivityDead(activity: Activity?): Boolean = !isActivityAlive(activity)
}
