/*
 * Persists one float to private SharedPreferences, caching the preferences and editor across
 * calls.
 */
package ads.admob

import android.content.Context
import android.content.SharedPreferences

object FloatPreferenceStore {
    @JvmField
    var editor: SharedPreferences.Editor? = null
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmStatic
    fun saveFloat(context: Context, value: Float) {
        // Both are created on the first call only, and later contexts are ignored.
        val prefsEditor = editor ?: (prefs ?: context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE).also { prefs = it }).edit().also { editor = it }
        prefsEditor.putFloat("taichiTroasCache", value).apply()
    }
}
