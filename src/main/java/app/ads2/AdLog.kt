package app.ads2

import app.data2.ReaderSettings
import app.support.PdfStrings
import app.support.AppLog
import app.support.LogUtils2

object AdLog {
    @JvmField
    val TAG = PdfStrings.decode("", "")

    @JvmStatic
    fun logWithDetail(tag: String, message: String, desc: String) {
        if (tag == TAG) {
            LogUtils2.logTagged(tag, "$message $desc")
        } else {
            LogUtils2.logTagged(TAG, "$tag $message $desc")
        }
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        logWithDetail(tag, message, "")
    }

    @JvmStatic
    fun logTrace(tag: String, message: String) {
        // Only touches the logging configuration; nothing is written.
        LogUtils2.TAG
        AppLog.TAG
        ReaderSettings
    }
}
