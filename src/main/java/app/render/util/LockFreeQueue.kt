package app.render.util

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class LockFreeQueue<E : Any>
{
    @Volatile
    private var `_cur$volatile`: Any = AppOpenAdHolder<E>(8, false)

    fun addLast(element: Runnable): Boolean
    {
        while (true) {
            val cur = `_cur$volatile` as AppOpenAdHolder<Runnable>
            when (cur.offer(element)) {
                0 -> return true
                1 -> {
                    val next = cur.next()
                    // replace actual value with a new cur
                    while (true) {
                        if (updater.compareAndSet(this, cur, next)) break // were replaced -- continue offering to next cur
                        if ((`_cur$volatile` as AppOpenAdHolder<Runnable>) !== cur) break // otherwise, nothing to do -- someone else replaced it, so go retry
                    }
                }
                2 -> return false
            }
        }
    }

    fun size(): Int {
        val cur = `_cur$volatile` as AppOpenAdHolder<*>
        val state = AppOpenAdHolder.stateUpdater.get(cur)
        return ((state and 0xfffffffc0000000L) shr 30).toInt() - (state and 0x3fffffffL).toInt() and 0x3fffffff
    }

    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = `_cur$volatile` as AppOpenAdHolder<E>
            val result = cur.poll()
            if (result !== AppOpenAdHolder.POLL_EMPTY) {
                @Suppress("USELESS_CAST", "UNCHECKED_CAST")
                return result as E?
            }
            // cur queue is empty
            val next = cur.next()
            while (true) {
                if (updater.compareAndSet(this, cur, next)) break // were replaced -- continue polling from it
                if ((`_cur$volatile` as AppOpenAdHolder<E>) !== cur) break // otherwise, nothing to do -- someone else replaced it, so go retry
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
