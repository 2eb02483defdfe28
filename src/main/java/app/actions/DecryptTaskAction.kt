package app.actions

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask

/** A step of a DecryptTask (callbacks3.DeferredAction kind 7 makes it): kind 19 starts the task on the worker pool. */
class DecryptTaskAction(val task: DecryptTask, val kind: Int) : Runnable {
    override fun run() = task.start()
}
