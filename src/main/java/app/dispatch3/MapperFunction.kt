package app.dispatch3

import app.function.Callback
import com.inmobi.media.Yg
import com.inmobi.media.Zg
import defaults.Defaults
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class MapperFunction(val mode: Int) : Callback {
    override fun invoke(entry: Any?): Any? = when (mode) {
        0 -> Yg.a(entry as Zg)
        1 -> Defaults.factory.invoke()
        else -> {
            // kotlinx-coroutines' dispatcher key cast (CoroutineDispatcher.Key): the context element, when it is a dispatcher
            val me = entry as CoroutineContext.Element
            if (me is CoroutineDispatcher) me else null
        }
    }
}
