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
            2 -> { return com.inmobi.media.e_2.a() }
            3 -> { return QuestionPopup() }
            4 -> { return Unit }
            5 -> { return Handler(Looper.getMainLooper()) }
            6 -> { return Handler(Looper.getMainLooper()) }
            else -> { val list = arrayOf(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", "")); list.forEach { if (TextSearch.matches(it, Build.BRAND, true)) { return true } }; return false }
        }
    }
}
