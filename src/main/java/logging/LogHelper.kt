/*
 * Writes app log lines under the tag "Reader" through android.util.Log at debug, warning and info
 * levels. Event lines join name, key and value with spaces, and the context arguments are not
 * read. logDebug and appendNumber hand their strings to StringDecoder, and appendAndLog writes
 * through Logger.log.
 */
package logging

import android.content.Context
import android.util.Log
import ads.request.StringDecoder

/** Log lines and event lines (an event name with its key and value). */
object LogHelper {
    private const val TAG = "Reader"

    @JvmStatic
    fun getInstance(): LogHelper = this

    @JvmStatic
    fun log(message: String?) {
        // A null message still logs, as the text "null", because Any?.toString() gives that for
        // null.
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun trace() {
        // Logs element 1 of a stack trace taken here, one frame above this one, or an empty line
        // when the trace is shorter.
        Log.d(TAG, Throwable().stackTrace.getOrNull(1)?.toString().orEmpty())
    }

    @JvmStatic
    fun warn(error: Throwable?, message: String?) {
        Log.w(TAG, message.toString(), error)
    }

    @JvmStatic
    fun logEvent(context: Context?, name: String?, key: String?) {
        Log.i(TAG, "$name $key")
    }

    /** Logs the event when it has a name. */
    @JvmStatic
    fun logIfValid(context: Context?, name: String?, key: String?, value: String?) {
        if (!name.isNullOrEmpty()) {
            Log.i(TAG, "$name $key $value")
        }
    }

    @JvmStatic
    fun logDebug(str: String, key: String, target: Any?) {
        StringDecoder.LogBuilder.log(str, key, target)
    }

    /** builder + tag + suffix, written to the logger. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, tag: String?, suffix: String?, logger: Logger?) {
        // The logger argument is not used; the joined text goes to Logger.log, and a null tag or
        // suffix is appended as "null".
        Logger.log(builder.append(tag).append(suffix).toString())
    }

    @JvmStatic
    fun appendNumber(str: String, key: String, builder: StringBuilder, value: Int): String =
        builder.append(StringDecoder.decode(str, key)).append(value).toString()
}
