package logging

import android.util.Log

/** The app's log: info, debug and error lines under one tag. */
object Logger {
    const val TAG = "Reader"

    @JvmStatic
    fun getInstance(): Logger = this

    @JvmStatic
    fun instance(): Logger = this

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun error(error: Throwable?) {
        Log.e(TAG, error?.message.toString(), error)
    }

    @JvmStatic
    fun logError(error: Throwable?) {
        error(error)
    }

    @JvmStatic
    fun logException(error: Throwable?) {
        error(error)
    }

    @JvmStatic
    fun recordException(error: Throwable?) {
        error(error)
    }

    /** A debug line: the builder's text with [text] after it. */
    @JvmStatic
    fun d(builder: StringBuilder, text: String?, error: Any?) {
        debug(builder.append(text).toString())
    }
}
