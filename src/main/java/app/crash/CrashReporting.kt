package app.crash

import android.content.Context
import android.util.Log

/**
 * Crash-report lines and errors (to the log; no crash service is joined here), and the thread
 * pool sizes the loaders use.
 */
object CrashReporting {
    private const val TAG = "CrashReporting"

    @JvmStatic
    fun getInstance(): CrashReporting = this

    @JvmStatic
    fun getCrashConfig(): CrashReporting = this

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun reportException(error: Throwable?) {
        Log.e(TAG, error?.message.toString(), error)
    }

    /** The core and the largest size of a loader thread pool: the cores, and twice as many. */
    fun getPoolSizes(context: Context?): IntArray {
        val cores = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
        return intArrayOf(cores, cores * 2)
    }

    fun getThreadPoolSizes(context: Context?): IntArray = getPoolSizes(context)

    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    /** Logs an event line for the crash reports (app.support.UriPathResolver's unnamed file). */
    @JvmStatic
    fun logEvent(context: Context?, message: String?) = log(message)
}
