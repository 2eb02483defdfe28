package app.analytics2

import app.support.LogUtils2

/** Reports an analytics event made of its parts; like ConfigManager and Event, it writes to the log only. */
object EventReporter {
    @JvmStatic
    fun report(vararg parts: String?) {
        LogUtils2.log(parts.joinToString(" "))
    }

    /** The reporter made on first use (ReaderCallbacks reads it before it reports a permission answer). */
    @JvmField
    val delegate: Lazy<EventReporter> = lazy { this }
    /** The same report made from a screen. */
    @JvmStatic
    fun report(context: android.content.Context, vararg parts: String?) = report(*parts)
}
