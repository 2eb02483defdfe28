package app.task

import app.pdf.loader.LoadListener
import app.pdf.loader.PdfLoader
import tiles.TaskHolder

/**
 * Holds a loader's callback for the load steps posted to another thread: the office-to-PDF loader whose
 * listener hears a failure (DispatchRunnable kind 0), and the outer side with its result handler
 * (SwitchTask kind 0) and the split pool that takes freed nodes back (tasks2.DispatchRunnable kind 3).
 */
class PdfLoadHolder(@JvmField val callback: Callback) {
    class Callback(@JvmField val loader: PdfLoader, @JvmField val outer: Outer)

    class Outer(@JvmField val resultHandler: LoadListener, @JvmField val split: TaskHolder.Split)
}
