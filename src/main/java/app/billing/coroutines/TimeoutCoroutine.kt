package app.billing.coroutines

import app.render.util.ScopedCoroutine
import kotlin.coroutines.Continuation

//3. TimeoutCoroutine 类：
//    - 特定类型的约束：Timeout Coroutine 是设计用来处理有时
    // 间限制的协程操作的，因此它是一个更加特定用途的类。
    //- 时间戳或超时时间：通常包含一些有关截止时间或者超时时间的信息。
    //- 取消协程：经常与取消或者取消协程有关，当达到指定时间时取消协程。
    //- 异常处理：通常包括用于处理超时情况的异常或取消的支持。

internal class TimeoutCoroutine<in U, T : U>(
    @JvmField
    val timeMillis: Long,
    uCont: Continuation<U>,
) : ScopedCoroutine<T>(uCont, uCont.context), Runnable {
    override fun run() {
        cancelWith(TimeoutCancellationException(
            getCancellationMessage(),
            this
        ))
    }


    override fun nameString(): String =
        "${super.nameString()}(timeMillis=$timeMillis)"

    private fun getCancellationMessage(): String {
        val messageSource = DelayLookup.delayOf(context) as? TimeoutMessageSource
        return messageSource?.timeoutMessage()
            ?: "Timed out waiting for $timeMillis ms"
    }
}


//getCancellationMessage() 方法，
//用于获取取消协程的异常消息。优先使用上下文中延迟实现提供的消息，
//否则使用一个字符串模板，包括超时时间。
