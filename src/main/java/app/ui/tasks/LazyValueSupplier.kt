package app.ui.tasks

import ads.request.StringDecoder
import app.dialog2.QuestionPopup
import app.filter.FilterType
import app.function.NoArgFunction
import app.text.TextSearch
import android.os.Build
import android.os.Handler
import android.os.Looper

/** Supplies a value selected by [kind]. */
class LazyValueSupplier(val kind: Int) : NoArgFunction {
    override fun invoke(): Any? {
        when (kind) {
            0 -> { return Unit }
            1 -> { return FilterType.getInstance() }
            2 -> { val p = com.inmobi.media.e_2.a(); return p }
            3 -> { val m = QuestionPopup(); return m }
            4 -> { return Unit }
            5 -> { val fc = Handler(Looper.getMainLooper()); return fc }
            6 -> { return Handler(Looper.getMainLooper()) }
            else -> { val list = arrayOf(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", "")); list.forEach { val w = Build.BRAND; if (TextSearch.matches(it, w, true)) { return true } }; return false }
        }
    }
}
