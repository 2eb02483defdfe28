package app.pdf.tasks

/** Clears the overlay's highlighted items on its host (app.tasks.DispatchRunnable kind 7 drops them and redraws its canvas); the host is OverlayUpdateTask's. */
/** Clears the overlay host's highlighted items (tasks.DispatchRunnable kind 7 clears them and redraws). */
class OverlayResetTask(@JvmField val host: OverlayUpdateTask.Host)
