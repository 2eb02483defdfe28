package app.filewatch

import app.pdffiles.FileItem
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The storage watcher's list of paths that the app itself is changing (a move into or out of the
 * recycle bin, a save): an event on such a path is the app's own and not an outside change.
 */
object FileWatchManager {
    @JvmField
    val suppressedPaths: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun ignorePath(path: String?) {
        if (!path.isNullOrEmpty()) suppressedPaths.add(path)
    }

    @JvmStatic
    fun unignorePath(path: String?) {
        if (path != null) suppressedPaths.remove(path)
    }

    @JvmStatic
    fun getInstance(): FileWatchManager = this

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Files set aside for a delete that can be undone leave the lists (the scanner hides them). */
    fun hideFromList(items: List<FileItem>) {
        FileScanner.instance.hideFiles(items)
    }

    /** A folder gone from the file system leaves the scanner's lists. */
    fun removeRootByFs(path: String?) {
        FileScanner.instance.removePath(path)
    }

    /** A restore is about to write [path]: the event it makes is the app's own. */
    @JvmStatic
    fun beforeUndoRestore(path: String?) {
        ignorePath(path)
    }

    /** Storage access was just granted: the first scan of the storage runs, off the main thread. */
    @JvmStatic
    fun startInitialScan() {
        val context = pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getAppContext()
        FileScanner.instance.backgroundExecutor.execute { FileScanner.instance.scanFileSystem(context, false) }
    }

    /** A watched folder: its context, its path and the watch's mode (DeferredTask kind 7 drops the folder with it). */
    class DirectoryObserver(@JvmField val context: android.content.Context, @JvmField val directory: String, @JvmField val mode: Int) {
        /** The documents under [path] (a folder that appeared here): those the lists know go to [known] (shown again), new ones to [found] (TaskRunnable kind 5). */
        fun collectFiles(path: String, known: ArrayList<FileItem>, found: ArrayList<FileItem?>) {
            java.io.File(path).walkTopDown().filter { it.isFile && app.paths.PathUtils.isDocument(it.name) }.forEach {
                val item = FileScanner.instance.findByPath(it.absolutePath)
                if (item != null) known.add(item) else found.add(app.support.PathScanner.createFileInfo(it.absolutePath))
            }
        }
    }

    /** The folders watched, by path. */
    @JvmField
    val watched = ConcurrentHashMap<String, DirectoryObserver>()

    /** Watches the folder at [path], with its subfolders when [recursive] (TaskRunnable kind 5: a folder that appeared). */
    @JvmStatic
    fun watchDirectory(path: String, recursive: Boolean) {
        watched.getOrPut(path) { DirectoryObserver(pdf.reader.pdfviewer.pdfeditor.ReaderApplication.getAppContext(), path, if (recursive) 1 else 0) }
    }

    /** The storage root the folder watchers start from (TaskRunnable kind 5 watches the folders right under it alone). */
    @JvmField
    val rootPath: String = android.os.Environment.getExternalStorageDirectory().absolutePath

    /** Items of files that left a watched folder, by path, until they show again (TaskRunnable kind 5 takes them back). */
    @JvmField
    val cachedFiles = ConcurrentHashMap<String, FileItem>()

    /** Where the file now at a path was moved from and whether the app moved it (TaskRunnable kind 5 hands it to the item). */
    @JvmField
    val pendingMoves = ConcurrentHashMap<String, Pair<String, Boolean>>()
}
