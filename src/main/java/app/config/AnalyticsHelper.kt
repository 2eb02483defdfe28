package app.config

import android.content.Context
import prefs.PrefsHelper

/** Reads a remote setting by its key from the kept remote settings. */
object AnalyticsHelper {
    @JvmStatic
    fun resolve(context: Context, key: String): String = PrefsHelper.getConfigString(context, null, key)
}
