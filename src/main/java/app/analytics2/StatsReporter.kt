package app.analytics2

import android.content.Context
import android.content.SharedPreferences
import app.analytics.EventSender
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * The start funnel's reports: the first and the second funnel event are each sent once per
 * install, and logOnce sends a keyed event once; what was sent is kept in its own preferences
 * (the debug screen clears them so the reports can be sent again).
 */
object StatsReporter {
    @JvmField
    val prefsName = "stats_reporter"

    @JvmField
    val appContext: Lazy<Context> = lazy { ReaderApplication.getAppContext() }

    /** Launch source (deep link, shortcut...) to the funnel event it reports. */
    @JvmField
    val keyPairs: Map<String, String> = HashMap()

    @JvmField
    var firstSent = false

    @JvmField
    var secondSent = false

    /** The install-day part of the keys, worked out once per process. */
    @JvmField
    var cachedSuffix = ""

    @JvmStatic
    fun getPrefs(): SharedPreferences = appContext.value.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    @JvmStatic
    fun trackFirst(event: String) {
        firstSent = sendOnce(firstSent, "first_sent", event)
    }

    @JvmStatic
    fun trackSecond(event: String) {
        secondSent = sendOnce(secondSent, "second_sent", event)
    }

    /** Sends the event unless this process or the saved flag under key says it was sent; it is sent after. */
    private fun sendOnce(sent: Boolean, key: String, event: String): Boolean {
        if (sent || getPrefs().getBoolean(key, false)) return true
        getPrefs().edit().putBoolean(key, true).apply()
        EventSender.send(appContext.value, event)
        return true
    }

    /** "d" and the days since the first report, so each event tells how long after install it came. */
    @JvmStatic
    fun buildKeyPrefix(): String {
        if (cachedSuffix.isEmpty()) {
            val prefs = getPrefs()
            var first = prefs.getLong("first_time", 0L)
            if (first == 0L) {
                first = System.currentTimeMillis()
                prefs.edit().putLong("first_time", first).apply()
            }
            cachedSuffix = "d" + (System.currentTimeMillis() - first) / 86400000L
        }
        return cachedSuffix
    }

    /** Sends the event with its label the first time this pair is seen. */
    @JvmStatic
    fun logOnce(event: String, label: String) {
        val prefs = getPrefs()
        val key = "$event:$label"
        if (prefs.getBoolean(key, false)) return
        prefs.edit().putBoolean(key, true).apply()
        TrackingHelper.logIfValid(appContext.value, event, label)
    }

    /** A document was opened from source: the funnel's second event of that launch source, sent once. */
    @JvmStatic
    fun recordEvent(source: String?, path: String?) {
        keyPairs[source]?.let { trackSecond(it) }
    }
    /** A sign that the app is in use, sent once a day since install (a tool other than More tapped: ToolsFragment). */
    @JvmStatic
    fun sendHeartbeat() = logOnce("heartbeat", buildKeyPrefix())
}
