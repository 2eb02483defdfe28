package app.task2

import app.filewatch.FileWatchManager
import app.staging.FileUtils
import java.io.File

/** A delete was undone: its files are back, so the kept record of it goes, their emptied marker folders go and the watcher hears their paths again. */
object UndoRestoreNotifier {
    fun onRestored(paths: List<String>) {
        PendingEntryStore.persistEntries(emptyList())
        paths.forEach { FileUtils.dropEmptyMarker(File(File(it).parentFile, FileUtils.markerName)) }
        paths.forEach { FileWatchManager.unignorePath(it) }
    }
}
