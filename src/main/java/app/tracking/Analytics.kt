package app.tracking

import android.content.Context
import app.analytics.AnalyticsUtils

/** The event tracker that the share steps log to; it hands each event to [AnalyticsUtils]. */
class Analytics private constructor() {

    fun logEvent(context: Context?, eventName: String?) {
        AnalyticsUtils.logEvent(context, eventName, null, false)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
