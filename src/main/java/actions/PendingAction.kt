package actions

/** An action kept until it may run (app.ui.tasks.DispatchRunnable kind 8 runs it). */
interface PendingAction {
    fun execute()
}
