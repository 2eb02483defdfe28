package app.dispatch3

import ads.request.StringDecoder.AdHelpers
import android.content.SharedPreferences
import app.analytics2.TrackingHelper
import app.model2.PreviewSettings
import app.support.UserPrefs
import com.inmobi.media.z5_2
import java.util.Calendar
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * Mode 1 counts runs since a stored minute timestamp and reports the count
 * once more than a day has passed, then clears the timestamp.
 */
class DailyRefreshTask(val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> z5_2.P()
            else -> {
                PreviewSettings.getInstance(ReaderApplication.getInstance())
                val holder = UserPrefs.getInstance(ReaderApplication.getInstance())
                val key = PreviewSettings.KEY_LAST_TIME
                val sp: SharedPreferences? = holder.prefs
                val lastSaved: Long = if (sp == null) -1 else sp.getLong(key, -1L)

                AdHelpers.decodeString("", "")
                PreviewSettings.getInstance(ReaderApplication.getInstance())
                val modePrefs = UserPrefs.getInstance(ReaderApplication.getInstance())
                val expDefault = AdHelpers.decodeString("", "")
                val expValue = AdHelpers.decodeString("", "")
                if (modePrefs.getString(PreviewSettings.KEY_MODE, expDefault) == expValue || lastSaved != -1L) {
                    AdHelpers.decodeString("", "")
                    val nowm = (System.currentTimeMillis() + Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis())) / 60000
                    AdHelpers.decodeString("", "")
                    if (lastSaved == -1L) {
                        PreviewSettings.getInstance(ReaderApplication.getInstance())
                        val writePrefs = UserPrefs.getInstance(ReaderApplication.getInstance())
                        val sharedPrefs = writePrefs.prefs
                        sharedPrefs?.edit()?.putLong(key, nowm)?.apply()
                        AdHelpers.decodeString("", "")
                    } else if (nowm - lastSaved > 1440) {
                        AdHelpers.decodeString("", "")
                        PreviewSettings.getInstance(ReaderApplication.getInstance())
                        val readPrefs = UserPrefs.getInstance(ReaderApplication.getInstance())
                        val lkey = PreviewSettings.LAYOUT_KEY
                        val curr = readPrefs.getInt(lkey, 0)
                        TrackingHelper.logInternal(
                            ReaderApplication.getInstance(),
                            AdHelpers.decodeString("", ""),
                            AdHelpers.decodeString("", ""),
                            curr.toString()
                        )
                        PreviewSettings.getInstance(ReaderApplication.getInstance())
                        val writePrefs = UserPrefs.getInstance(ReaderApplication.getInstance())
                        val sharedPrefs = writePrefs.prefs
                        sharedPrefs?.edit()?.putLong(key, -1L)?.apply()
                        writePrefs.putInt3(0, lkey)
                        return
                    }

                    PreviewSettings.getInstance(ReaderApplication.getInstance())
                    val readPrefs = UserPrefs.getInstance(ReaderApplication.getInstance())
                    val lkey = PreviewSettings.LAYOUT_KEY
                    val oldVal = readPrefs.getInt(lkey, 0)
                    PreviewSettings.getInstance(ReaderApplication.getInstance())
                    val writePrefs = UserPrefs.getInstance(ReaderApplication.getInstance())
                    writePrefs.putInt3(oldVal + 1, lkey)
                    AdHelpers.decodeString("", "")
                }
            }
        }
    }
}
