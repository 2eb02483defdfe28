package app.billing.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * 可等待协程基类，继承协程基类并实现 Awaitable 接口
 */
internal open class AwaitableCoroutine<T> (
    parentContext: CoroutineContext, active: Boolean
) : CoroutineBase<T>(parentContext, active), Awaitable<T> {
    /**
     * 挂起等待操作完成
     */
    final override suspend fun awaitSuspend(): T =  awaitInternal()
}
