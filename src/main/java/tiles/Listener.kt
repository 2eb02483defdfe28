package tiles

/** The other side of tasks2.DispatchRunnable kind 7. */
interface Listener
