package app.filewatch

import java.util.concurrent.ConcurrentHashMap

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
}
