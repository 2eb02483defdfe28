package app.analytics2

import android.content.Context
import android.util.Log

/** Reports the app's analytics events (to the log; no analytics service is joined here). */
object ConfigManager {
    private const val TAG = "Analytics"

    /** The events that were shown once. */
    private val shown = HashSet<String>()

    private fun log(event: Event, detail: String? = null) {
        Log.i(TAG, if (detail == null) event.name else "${event.name} $detail")
    }

    @JvmStatic
    fun record(context: Context?, event: Event) = log(event)

    @JvmStatic
    fun report(context: Context?, event: Event) = log(event)

    @JvmStatic
    fun send(context: Context?, event: Event) = log(event)

    @JvmStatic
    fun logEvent(context: Context?, event: Event) = log(event)

    @JvmStatic
    fun logFeature(context: Context?, event: Event) = log(event)

    @JvmStatic
    fun onEvent(context: Context?, source: Source, event: Event) = log(event, source.javaClass.simpleName)

    @JvmStatic
    fun trackEvent(context: Context?, key: String?, event: Event) = log(event, key)

    /** Logs the event the first time only; true when this call logged it. */
    @JvmStatic
    fun markShown(event: Event): Boolean {
        val first = shown.add(event.name)
        if (first) {
            log(event)
        }
        return first
    }

    /** The key events of a document type are reported under: "type" and its number. */
    @JvmStatic
    fun getConfigKey(fileType: Any?): String = "type$fileType"
}
