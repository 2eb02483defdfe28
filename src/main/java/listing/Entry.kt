package listing

/** A listed entry at [position] (tasks2.DispatchRunnable kind 4 refreshes its holder). */
class Entry(@JvmField val position: Int)
