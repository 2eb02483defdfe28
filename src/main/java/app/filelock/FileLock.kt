package app.filelock

import pdf.convert.handlers.FileStore

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * Shares one [ReentrantLock] per file name; optionally also holds a [FileStore] for that name.
 */
class FileLock(filename: String, isFile: Boolean) {
    @JvmField
    val lock: ReentrantLock

    init {
        synchronized(Companion) {
            lock = locks.getOrPut(filename) { ReentrantLock() }
        }
    }

    @JvmField
    val file: FileStore? = if (isFile) FileStore(filename) else null

    companion object {
        @JvmField
        val locks = LinkedHashMap<String, ReentrantLock>()
    }
}
