package app.tasks2

/** Gives the progress that app.tasks2.DispatchRunnable kind 0 hands to a ProgressListener. */
interface ProgressSource {
    fun progress(): Int
}
