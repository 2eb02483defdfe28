@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.render.util

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.internal.LockFreeTaskQueueCore

open class LockFreeQueue<E : Any>
{
    @Volatile
    private var `_cur$volatile`: Any = LockFreeTaskQueueCore<E>(8, false)

    fun addLast(element: Runnable): Boolean
    {
        while (true) {
            val cur = `_cur$volatile` as LockFreeTaskQueueCore<Runnable>
            when (cur.addLast(element)) {
                0 -> return true
                1 -> {
                    val next = cur.next()
                    // replace actual value with a new cur
                    while (true) {
                        if (updater.compareAndSet(this, cur, next)) break // were replaced -- continue offering to next cur
                        if ((`_cur$volatile` as LockFreeTaskQueueCore<Runnable>) !== cur) break // otherwise, nothing to do -- someone else replaced it, so go retry
                    }
                }
                2 -> return false
            }
        }
    }

    fun size(): Int {
        val cur = `_cur$volatile` as LockFreeTaskQueueCore<*>
        return cur.size
    }

    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = `_cur$volatile` as LockFreeTaskQueueCore<E>
            val result = cur.removeFirstOrNull()
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) {
                @Suppress("USELESS_CAST", "UNCHECKED_CAST")
                return result as E?
            }
            // cur queue is empty
            val next = cur.next()
            while (true) {
                if (updater.compareAndSet(this, cur, next)) break // were replaced -- continue polling from it
                if ((`_cur$volatile` as LockFreeTaskQueueCore<E>) !== cur) break // otherwise, nothing to do -- someone else replaced it, so go retry
            }
        }
    }

    companion object {
        @JvmField
        val updater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            Any::class.java,
            "_cur\$volatile"
        )
    }
}
