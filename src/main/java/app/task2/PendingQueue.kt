package app.task2

import android.os.Handler
import android.os.Looper
import app.pdffiles.FileItem

/**
 * The delete that can still be undone: its set-aside items and the flush that makes it final once
 * the undo window ends (UndoManager arms it, the undo bar's action takes it back).
 */
object PendingQueue {
    /** A file set aside: [title] is the path it came from, [path] where it sits now. */
    class PendingItem(@JvmField val info: FileItem, @JvmField val title: String, @JvmField val path: String)

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var pendingItems: ArrayList<PendingItem>? = null

    @JvmField
    var pendingTask: PendingListFlusher? = null

    /** Makes the pending delete final now (a screen that goes away doesn't wait for the window). */
    @JvmStatic
    fun flushPending() {
        val task = pendingTask ?: return
        mainHandler.removeCallbacks(task)
        task.run()
    }
}
