package app.view

import android.view.View
import app.insets.ActivityUtils

/** Whether a view can still be acted on: attached, in a screen that is alive. */
object ViewChecks {
    @JvmStatic
    fun isAlive(view: View): Boolean = view.isAttachedToWindow && ActivityUtils.isActivityAlive(ActivityUtils.findActivity(view.context))
}
