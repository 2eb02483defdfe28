package jobs

/** A move job that app.ui.tasks.DispatchRunnable kind 1 performs. */
interface MoveTask {
    fun perform()
}
