package scheduling

import app.ui.tasks.ViewTaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs tasks on [executor], one after another. */
class TaskerScheduler(val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(task: Runnable) {
        tasks.offer(ViewTaskRunnable(8, this, task))
        if (active == null) scheduleNext()
    }

    /** Starts the next waiting task (ViewTaskRunnable kind 8 calls it when one ends). */
    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
