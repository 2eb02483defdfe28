package app.billing.coroutines

import kotlinx.coroutines.Job

/**
 * 可等待对象接口，表示一个异步操作
 */
internal interface Awaitable<out T> : Job {
    /**
     * 获取已完成的结果
     */
    fun getCompleted(): T

    /**
     * 挂起等待操作完成
     */
    suspend fun awaitSuspend(): T


}
