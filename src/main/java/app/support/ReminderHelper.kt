package app.support

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.callbacks2.StringUtils
import app.callbacks3.BackgroundTaskRunnable
import app.dispatch3.DailyRefreshTask
import app.model2.PreviewSettings
import app.ui3.BaseActivity
import java.util.Calendar
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

object ReminderHelper {

    @JvmField
    var started = false

    init {
        StringDecoder.decodeString("", "")
    }

    @JvmStatic
    fun init(activity: BaseActivity) {
        if (!started) {
            started = true
            AppExecutors.getInstance().workerExecutor.execute(BackgroundTaskRunnable(activity, 2))
        } else {
            StringDecoder.decodeString("", "")
        }
        AppExecutors.getInstance().workerExecutor.execute(DailyRefreshTask(1))
    }

    @JvmStatic
    fun checkStreakReminder(baseActivity: BaseActivity) {
        val controlKey = PreviewSettings.CONTROL_KEY
        val suppressed = UserPrefs.getInstance(baseActivity).getInt(controlKey, 0)

        if (suppressed == 14) {
            StringDecoder.decodeString("", "")
        } else {
            val dayIndex =
                (System.currentTimeMillis() + Calendar.getInstance().timeZone.getOffset(System.currentTimeMillis())) / (1000 * 60 * 60 * 24)
            dayIndex.toString()
            val dayKey = PreviewSettings.PREFERRED_MODE_KEY
            val storedDay = UserPrefs.getInstance(baseActivity).prefs?.getLong(dayKey, 0) ?: 0L
            val launchKey = PreviewSettings.ZOOM_KEY
            val launches = UserPrefs.getInstance(baseActivity).getInt(launchKey, 0)

            if (storedDay == 0L) {
                StringDecoder.decodeString("", "")
                UserPrefs.getInstance(baseActivity).prefs?.edit()?.putLong(dayKey, dayIndex)
                    ?.apply()
            } else {
                val gap = dayIndex - storedDay

                if (gap in 1..6 && suppressed < gap) {
                    StringDecoder.decodeString("", "")
                    UserPrefs.getInstance(baseActivity).putInt3(6, controlKey)
                    TrackingHelper.logInternal(
                        baseActivity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringUtils.appendInt("", "", StringBuilder(), launches)
                    )
                } else if (gap in 7..13 && suppressed < gap) {
                    StringDecoder.decodeString("", "")
                    UserPrefs.getInstance(baseActivity).putInt3(13, controlKey)
                    TrackingHelper.logInternal(
                        baseActivity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringUtils.appendInt("", "", StringBuilder(), launches)
                    )
                } else if (gap >= 14 && suppressed < 14) {
                    StringDecoder.decodeString("", "")
                    UserPrefs.getInstance(baseActivity).putInt3(14, controlKey)
                    TrackingHelper.logInternal(
                        baseActivity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringUtils.appendInt("", "", StringBuilder(), launches)
                    )
                }
            }

            UserPrefs.getInstance(baseActivity).putInt3(launches + 1, PreviewSettings.ZOOM_KEY)
            StringDecoder.decodeString("", "")
        }
    }
}
