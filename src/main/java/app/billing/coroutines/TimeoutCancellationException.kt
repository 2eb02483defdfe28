package app.billing.coroutines

import java.util.concurrent.CancellationException

internal class TimeoutCancellationException(
    message: String,
    @Transient
    @JvmField
    val coroutine: TimeoutCoroutine<*, *>?,
) : CancellationException(message)
