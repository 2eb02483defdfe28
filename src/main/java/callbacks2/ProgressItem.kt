package callbacks2

/** A unit of loading work, handed back to its pool once done (tasks2.DispatchRunnable kinds 3 and 8 wait on its monitor first). */
class ProgressItem
