package app.locale

import android.os.LocaleList
import java.util.Locale

/** The locale list of API 24 and later: its first, preferred locale. */
object LocaleApi24 {
    @JvmStatic
    fun primary(locales: LocaleList): Locale = locales.get(0)
}
