package app.analytics

import android.os.Bundle

/** Logs an app event with its parameters. */
fun interface EventLogger {
    fun logEvent(params: Bundle?)
}
