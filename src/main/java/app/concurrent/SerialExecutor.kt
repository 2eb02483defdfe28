package app.concurrent

import app.tasks.MainThreadRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

/** Runs its tasks one after another on [executor] (each wrapped as MainThreadRunnable kind 8, which lets the next go). */
class SerialExecutor(private val executor: Executor) : Executor {
    val semaphore = Semaphore(1)
    private val tasks = ArrayDeque<Runnable>()

    @Synchronized
    override fun execute(task: Runnable) {
        tasks.add(MainThreadRunnable(8, this, task))
        scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        if (!semaphore.tryAcquire()) return
        val next = tasks.poll()
        if (next != null) executor.execute(next) else semaphore.release()
    }
}
