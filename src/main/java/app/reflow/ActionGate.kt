package app.reflow

import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/** Runs one document step at a time off the main thread; whether it answered true goes to the callback on the main thread. */
class ActionGate {
    @Volatile @JvmField var isBusy = false

    fun execute(callback: ResultCallback, step: () -> Any) {
        isBusy = true
        AppExecutors.getInstance().backgroundExecutor.execute {
            val done = step() == true
            AppExecutors.getInstance().mainExecutor.execute { isBusy = false; if (!cancelled) callback.onResult(done); cancelled = false }
        }
    }
    /** Set when the step running is called off (the office search box emptied: SearchTextWatcher). */
    @Volatile @JvmField var cancelled = false
}
