package app.recycle

import android.content.Context
import android.text.TextUtils
import ads.request.StringDecoder.AdHelpers
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import java.util.concurrent.ConcurrentHashMap

object OnceEventLogger {
    private val loggedOnce = ConcurrentHashMap<String, Boolean>()
    private var enabled = false
    private val contextProvider = lazy {
        ReaderApplication.getAppContext()
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun clearLogged() {
        loggedOnce.clear()
    }

    fun logOnce(eventName: String) {
        logOnceWithValue(eventName, "")
    }

    fun logOnceSimple(eventName: String) {
        logOnceWithValue(eventName, "")
    }

    fun logOnceWithValue(eventName: String, value: String): Boolean {
        if (TextUtils.isEmpty(eventName)) {
            return false
        }
        if (loggedOnce.putIfAbsent(eventName, true) == null) {
            val context: Context = contextProvider.value
            TrackingHelper.logInternal(context, AdHelpers.decode("", ""), eventName, value)
            return true
        }
        return false
    }

    fun disable() {
        enabled = false
    }
}
