package app.dispatch3

import ads.video.EntryReporter
import ads.video.LoadTimer
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.d_2
import app.analytics.AnalyticsUtils
import com.inmobi.media.xa_2
import entries.EntryInfo
import java.util.HashMap

class DeferredRunnable : Runnable {

    val mode: Int
    val target: Any?
    val value: Any?
    val extra: Any?

    constructor(mode: Int, target: Any?, value: Any?, extra: Any?) {
        this.mode = mode
        this.target = target
        this.value = value
        this.extra = extra
    }

    constructor(parsedPlacementId: String, rawInstance: EntryInfo, appContext: Context) {
        this.mode = 1
        this.value = parsedPlacementId
        this.target = rawInstance
        this.extra = appContext
    }

    override fun run() {
        when (mode) {
            0 -> {
                xa_2.d(target as xa_2, value as String, extra as String)
            }
            1 -> {
                val instance = target as EntryInfo
                val context = extra as Context
                EntryReporter.report(
                    context,
                    EntryReporter.build(
                        value as String,
                        instance.key,
                        instance.label,
                        instance.summary,
                        instance.detail,
                        instance.reference,
                        instance.action,
                        instance.category,
                        instance.attachment,
                        instance.note,
                        instance.weight,
                        instance.level,
                        false,
                        context
                    )
                )
            }
            2 -> {
                val controller = target as LoadTimer
                val analytics = value as AnalyticsUtils
                val start = SystemClock.uptimeMillis()
                synchronized(controller) {
                    val end = SystemClock.uptimeMillis()
                    controller.measurement = LoadTimer.Measurement(end - start, HashMap())
                }
            }
            else -> {
                val container = target as ViewGroup
                val entry = extra as d_2.a_2
                container.endViewTransition(value as View)
                entry.c.a.c(entry)
            }
        }
    }
}
