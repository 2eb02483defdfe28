package app.recycle

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import ads.request.StringDecoder.AdHelpers
import app.analytics2.AnalyticsTracker
import app.analytics2.TrackingHelper
import app.support.ResetHandler
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.LinkedHashSet

object EventTracker {

    private val sentEvents = CopyOnWriteArraySet<String>()
    private var initialized = false

    // Color map: parsed at its one use (logZoomLevel), as its hidden colours throw when parsed; the object loads without it
    private val colorLevels: Map<Int, Int> by lazy { mapOf(
        Pair(Color.BLACK, 1),
        Pair(Color.WHITE, 2),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 3),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 4),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 5),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 6),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 7),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 8),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 9),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 10),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 11),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 12),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 13),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 14),
        Pair(Color.parseColor(AdHelpers.decode("", "")), 15)
    ) }

    private val pendingEvents = LinkedHashSet<String>()
    private val pendingParams = CopyOnWriteArrayList<String>()

    var pendingReport = false
    @JvmField val loggedEvents = LinkedHashSet<String>()

    // Decoded when the object loads; the results are not kept
    init {
        AdHelpers.decode("", "")
        AdHelpers.decode("", "")
        AdHelpers.decode("", "")
    }

    private val eventNameFirst = AdHelpers.decode("", "")
    private val eventNameSecond = AdHelpers.decode("", "")
    private val eventNameThird = AdHelpers.decode("", "")
    private val eventNameFourth = AdHelpers.decode("", "")
    private val eventNameFifth = AdHelpers.decode("", "")
    private val eventNameSixth = AdHelpers.decode("", "")
    private val eventNameSeventh = AdHelpers.decode("", "")
    private val eventNameEighth = AdHelpers.decode("", "")

    // Decoded when the object loads; the results are not kept
    init {
        AdHelpers.decode("", "")
        AdHelpers.decode("", "")
        AdHelpers.decode("", "")
        AdHelpers.decode("", "")
    }

    // -----------------------------------------------------
    // ZOOM LEVEL
    // -----------------------------------------------------
    fun logZoomLevel(zoomLevel: Float, backgroundColor: Int) {
        val zoomRange = when {
            zoomLevel in 5f..10f -> 0
            zoomLevel > 10f && zoomLevel <= 15f -> 1
            zoomLevel > 15f && zoomLevel <= 20f -> 2
            zoomLevel > 20f && zoomLevel <= 25f -> 3
            zoomLevel > 25f && zoomLevel <= 30f -> 4
            zoomLevel > 30f && zoomLevel <= 35f -> 5
            zoomLevel > 35f && zoomLevel <= 40f -> 6
            zoomLevel > 40f && zoomLevel <= 45f -> 7
            zoomLevel > 45f && zoomLevel <= 50f -> 8
            zoomLevel > 50f && zoomLevel <= 55f -> 9
            else -> -1
        }

        val level = colorLevels[backgroundColor]

        when {
            zoomRange != -1 && level != null ->
                pendingParams.add(
                    AdHelpers.decode("", "") + zoomRange +
                        AdHelpers.decode("", "") + level
                )

            zoomRange == -1 && level != null ->
                pendingParams.add(AdHelpers.decode("", "") + level)

            zoomRange != -1 && level == null ->
                pendingParams.add(AdHelpers.decode("", "") + zoomRange)
        }
    }

    // -----------------------------------------------------
    // EVENT TRACKING
    // -----------------------------------------------------
    private fun findEventName(eventName: String): String? {
        return when (eventName) {
            eventNameFirst -> eventNameFirst
            eventNameSecond -> eventNameSecond
            eventNameThird -> eventNameThird
            eventNameFourth -> eventNameFourth
            eventNameFifth -> eventNameFifth
            eventNameSixth -> eventNameSixth
            eventNameSeventh -> eventNameSeventh
            eventNameEighth -> eventNameEighth
            else -> null
        }
    }

    fun trackEvent(eventName: String) {
        pendingEvents.add(eventName)

        AnalyticsTracker.trackEvents(
            AdHelpers.decode("", ""),
            AdHelpers.decode("", ""),
            AdHelpers.decode("", "")
        )

        if (!initialized) {
            initialized = true
            AnalyticsTracker.trackIfReady(
                AdHelpers.decode("", ""),
                AdHelpers.decode("", "")
            )
        }

        val foundEventName = findEventName(eventName)
        if (foundEventName != null && loggedEvents.add(foundEventName)) {
            TrackingHelper.logInternal(
                ReaderApplication.getAppContext(),
                AdHelpers.decode("", ""),
                AdHelpers.decode("", ""),
                foundEventName
            )
        }
    }

    // -----------------------------------------------------
    // PREVIEW LOGGING
    // -----------------------------------------------------
    fun logPreviewStart() {
        pendingReport = true
        AnalyticsTracker.trackEvents(
            AdHelpers.decode("", ""),
            AdHelpers.decode("", ""),
            AdHelpers.decode("", "")
        )
    }

    fun logPreviewEnd() {
        pendingReport = true
        AnalyticsTracker.trackEvents(
            AdHelpers.decode("", ""),
            AdHelpers.decode("", ""),
            AdHelpers.decode("", "")
        )
    }

    // -----------------------------------------------------
    // FLUSH
    // -----------------------------------------------------
    fun flushEvents(activity: PDFPreviewActivity) {
        if (pendingEvents.isNotEmpty()) {
            AnalyticsTracker.trackIfReady(
                AdHelpers.decode("", ""),
                AdHelpers.decode("", "")
            )
        }

        if (pendingReport) {
            logEvent(
                activity,
                AdHelpers.decode("", "")
            )
        }

        pendingParams.forEach { param ->
            TrackingHelper.logInternal(
                activity,
                AdHelpers.decode("", ""),
                AdHelpers.decode("", ""),
                param
            )
        }

        val finalEventNames = LinkedHashSet<String>()

        pendingEvents.forEach { event ->
            val eventName = findEventName(event)
            if (eventName != null && finalEventNames.add(eventName)) {
                logEventOnce(
                    activity,
                    AdHelpers.decode("", ""),
                    AdHelpers.decode("", "") + eventName
                )
            }
        }

        pendingParams.clear()
        pendingEvents.clear()
        pendingReport = false
    }

    // -----------------------------------------------------
    // RESET
    // -----------------------------------------------------
    fun reset() {
        sentEvents.clear()
        loggedEvents.clear()
        initialized = false
        ResetHandler.reset(null)
    }

    // -----------------------------------------------------
    // LOG EVENTS
    // -----------------------------------------------------
    fun logEvent(context: Context, eventType: String) {
        logEventOnce(context, eventType, "")
    }

    fun logEventOnce(context: Context, eventType: String, content: String) {
        val key = if (TextUtils.isEmpty(content)) {
            eventType
        } else {
            eventType + AdHelpers.decode("", "") + content
        }

        if (!sentEvents.contains(key)) {
            TrackingHelper.logInternal(
                context,
                AdHelpers.decode("", ""),
                eventType,
                content
            )
            sentEvents.add(key)
        }
    }

    fun logEventUnique(context: Context, eventType: String, content: String) {
        if (!sentEvents.contains(eventType)) {
            TrackingHelper.logInternal(
                context,
                AdHelpers.decode("", ""),
                eventType,
                content
            )
            sentEvents.add(eventType)
        }
    }

    /** An event with its content, sent once (TipsDialog's Skip and Try now). */
    fun logEvent(context: Context, eventType: String, content: String) = logEventOnce(context, eventType, content)

    /** The events sent once may be sent again (a tool left for the text editor: TipsDialog). */
    fun resetFromHome() = sentEvents.clear()
}
