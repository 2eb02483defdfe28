package scheduling

import app.tasks.MainThreadRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

/** Runs work on [executor], at most [maxConcurrent] tasks at a time. */
class SchedulerPool(val executor: Executor, val maxConcurrent: Int) : Executor {
    /** One permit per task running; MainThreadRunnable kind 8 gives it back when its task ends. */
    @JvmField val semaphore = Semaphore(maxConcurrent)
    private val queue = ArrayDeque<Runnable>()

    override fun execute(task: Runnable) {
        synchronized(queue) { queue.offer(task) }
        scheduleNext()
    }

    /** Starts the next waiting task while a permit is free. */
    fun scheduleNext() {
        synchronized(queue) {
            while (queue.isNotEmpty() && semaphore.tryAcquire()) {
                executor.execute(MainThreadRunnable(8, this, queue.poll()))
            }
        }
    }
}
