package app.pdf.tasks

/** Clears the overlay host's highlighted items (tasks.DispatchRunnable kind 7 clears them and redraws). */
class OverlayResetTask(@JvmField val host: OverlayUpdateTask.Host)
