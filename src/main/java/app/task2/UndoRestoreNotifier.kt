package app.task2

import app.filewatch.FileWatchManager

/** A delete was undone: its files are back, so the kept record of it goes and the watcher hears their paths again. */
object UndoRestoreNotifier {
    fun onRestored(paths: List<String>) {
        PendingEntryStore.persistEntries(emptyList())
        paths.forEach { FileWatchManager.unignorePath(it) }
    }
}
