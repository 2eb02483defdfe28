package app.dispatch3

import app.billing.coroutines.BillingCoroutine
import app.function.Callback
import args.Arguments
import com.inmobi.media.Yg
import com.inmobi.media.Zg
import defaults.Defaults

class MapperFunction(val mode: Int) : Callback {
    override fun invoke(entry: Any?): Any? = when (mode) {
        0 -> Yg.a(entry as Zg)
        1 -> Defaults.factory.invoke()
        else -> {
            val me = entry as Arguments.Entry
            if (me is BillingCoroutine) me else null
        }
    }
}
