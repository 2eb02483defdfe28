package app.support

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import app.analytics2.EventReporter
import app.analytics2.StatsReporter
import app.analytics2.TrackingHelper
import app.callbacks2.StringUtils
import app.text.StringBuilderFactory
import ads.request.StringDecoder.EventContextCodec
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

object AnalyticsTracker {

    var userKey: String = ""
    var currentScreen: String = AdHelpers.decodeString("", "")
    val seenUsers =
        lazy {
            mutableSetOf<String>()
        }

    var trackedCount = 0
    var startLogged = false
    var endLogged = false

    var iconSent = false
    fun logUserState() {
        StatsReporter.logOnce(
            AdHelpers.decodeString("", ""),
            StatsReporter.buildKeyPrefix()
        )
        if (iconSent || !ReaderApplication.isNewUser) {
            return
        }
        iconSent = true
        TrackingHelper.logInternal(
            ReaderApplication.appContext(),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            EventContextCodec.appendDecoded(
                "Xw==",
                "rcHAgRNo",
                userKey,
                StringBuilderFactory.create(currentScreen)
            )
        )
        TrackingHelper.logInternal(ReaderApplication.appContext(),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            StringUtils.appendDecoded(
                StringBuilderFactory.create(currentScreen),
                "CXQ_dBJs",
                "HfVPsEJi"
            )
        )
    }

    fun logUserSession() {
        StatsReporter.logOnce(
            AdHelpers.decodeString("", ""),
            StatsReporter.buildKeyPrefix()
        )
        if (!seenUsers.value.contains(userKey) && ReaderApplication.isNewUser) {
            seenUsers.value.add(userKey)
            TrackingHelper.logInternal(ReaderApplication.appContext(),
                AdHelpers.decodeString("", ""),
                AdHelpers.decodeString("", ""),
                EventContextCodec.appendDecoded(
                    "Xw==",
                    "mTNZoqqM",
                    userKey,
                    StringBuilderFactory.create(currentScreen)
                )
            )
        }
    }

    var launchSent = false
    fun logLaunch() {
        if (launchSent) return
        launchSent = true
        TrackingHelper.logInternal(ReaderApplication.appContext(),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            if (ReaderApplication.isNewUser) AdHelpers.decodeString(
                "",
                ""
            ) else AdHelpers.decodeString("", "")
        )
    }

    var onboardingSent = false
    fun logOnboarding(t: Boolean) {
        if (onboardingSent) return
        onboardingSent = true
        TrackingHelper.logInternal(ReaderApplication.appContext(),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            if (t) AdHelpers.decodeString("", "") else AdHelpers.decodeString(
                "",
                ""
            )
        )
    }

    fun sizeBucket(count: Int): Int =
        when {
            count <= 0 -> 0
            count in 1..10 -> 1
            count in 11..20 -> 2
            count in 21..50 -> 3
            count in 51..100 -> 4
            count in 101..200 -> 5
            else -> 6
        }

    var eventSent = false
    var editSent = false
    var printSent = false
    var exportSent = false
    var splitSent = false
    var mergeSent = false
    var scanSent = false
    var convertSent = false
    var searchSent = false

    fun logEvent(activity: Context?, value: String?) {
        if (eventSent) return
        eventSent = true
        TrackingHelper.logInternal(activity,
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString(
                "",
                ""
            ), value
        )
    }

    var filesSent = false

    var sessionId: String = AdHelpers.decodeString("", "")
    fun resetSession(id: String?) {
        if (id != null) {
            sessionId = id
        }
        eventSent = false
        editSent = false
        printSent = false
        exportSent = false
        splitSent = false
        mergeSent = false
        scanSent = false
        convertSent = false
        searchSent = false
        openSent = false
        recycleSent = false
        shareSent = false
        previewSent = false
        typesSeen.clear()
        filesSent = false
        previewTapSent = false
        resetDone = false
    }

    var openSent = false
    fun logFirstOpen(context: Context) {
        if (openSent) return
        openSent = true
        EventReporter.report(
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString(
                "",
                ""
            ),
            AdHelpers.decodeString("", "")
        )
        if (recycleSent) return
        recycleSent = true
        TrackingHelper.logIfValid(
            context,
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString(
                "",
                ""
            )
        )
    }

    var recycleSent = false

    var shareSent = false

    fun durationBucket(duration: Long): String {
        val sec = duration / 1000
        return when (sec) {
            in 0L..1L -> AdHelpers.decodeString("", "")   // < 2 s
            in 2L..4L -> AdHelpers.decodeString("", "")   // < 5 s
            in 5L..9L -> AdHelpers.decodeString("", "")   // < 10 s
            else    -> AdHelpers.decodeString("", "")     // 10 s and more, or negative
        }
    }

    val typesSeen = LinkedHashSet<String>()
    fun logFileTypes(context: Context, typeList: List<String>) {
        for (t in typeList) {
            if (!typesSeen.contains(t)) {
                logFirstOpen(context)
                if (typesSeen.isEmpty()) TrackingHelper.logInternal(context,
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString(
                        "",
                        ""
                    ),
                    AdHelpers.decodeString("", "")
                )
                typesSeen.add(t)
                TrackingHelper.logInternal(context,
                    AdHelpers.decodeString("", ""),
                    AdHelpers.decodeString(
                        "",
                        ""
                    ), t
                )
            }
        }
    }

    var previewSent = false
    fun logPreview(context: PDFPreviewActivity) {
        if (previewSent) return
        previewSent = true
        TrackingHelper.logInternal(context,
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            sessionId
        )
    }

    var previewTapSent = false
    var resetDone = false

    /** The colour swatch picked last in the text editor (PdfOptionClickListener kind 10 reads it). */
    var selectedIndex = 0
    /** Where the text edit was opened from (listeners2.ClickListener kind 12 logs it). */
    var entrySource: String = ""
    /** Logs an event by its name, each time (the viewer's add-text tap). */
    fun logEventNormal(event: String) = TrackingHelper.logRaw(pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getAppContext(), event)
}
