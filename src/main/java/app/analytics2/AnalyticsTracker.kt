package app.analytics2

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import android.text.TextUtils
import java.util.concurrent.ConcurrentHashMap
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

object AnalyticsTracker {
    val userContextLazy = lazy {
        ReaderApplication.getAppContext()
    }

    val eventsMap = ConcurrentHashMap<String, Boolean>()
    var isAnalyticsEnabled = false

    /** The last bucket counted; a theme switch reads it. */
    @JvmField
    var lastBucket = 0

    /** The page event was sent (set before a theme switch recreates the screen). */
    @JvmField
    var pageSent = false

    fun registerEventGroupA() {
        registerEvents(
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", "")
        )
    }

    fun registerEventGroupB() {
        registerEvents(
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", "")
        )
    }

    // Marks every given event as not yet tracked
    fun registerEvents(vararg events: String?) {
        for (event in events) {
            eventsMap[event!!] = false
        }
    }

    fun logEvent(eventName: String) {
        val context = userContextLazy.value as Context?
        TrackingHelper.PREFS_NAME
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        TrackingHelper.logIfValid(context, AdHelpers.decodeString("", ""), eventName)
    }

    fun trackEvents(vararg events: String) {
        if (!isAnalyticsEnabled || events.isEmpty()) return
        for (event in events) {
            trackEventOnce(event)
        }
    }

    // Logs the event only the first time it is seen
    fun trackEventOnce(eventName: String): Boolean {
        if (!TextUtils.isEmpty(eventName) && !isEventTracked(eventName)) {
            eventsMap[eventName] = true
            logEvent(eventName)
            return true
        }
        return false
    }

    fun trackIfReady(eventName: String?, additionalEvent: String?) {
        if (ReaderApplication.isTrackingEnabled && ReaderApplication.isTrackingReady) {
            if (trackEventOnce(eventName!!)) {
                if (!TextUtils.isEmpty(additionalEvent)) {
                    logEvent(additionalEvent!!)
                }
            }
        }
    }

    fun isEventTracked(eventName: String): Boolean {
        val tracked = eventsMap[eventName]
        return tracked != null && tracked
    }

    @JvmField
    val logger = logging.EventLogger

    /** Logs an event of a category with its action for the given screen (ReaderCallbacks' permission answers). */
    @JvmStatic
    fun logEvent(context: Context?, category: String, action: String) {
        TrackingHelper.logIfValid(context, category, action)
    }

    /** Logs an event of a category with its action and label (lambdas.ActionTask kind 6: a signature made). */
    @JvmStatic
    fun logEvent(category: String, action: String, label: String) {
        TrackingHelper.logInternal(ReaderApplication.getAppContext(), category, action, label)
    }
}
