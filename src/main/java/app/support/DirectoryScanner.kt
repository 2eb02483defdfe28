package app.support

import ads.request.StringDecoder
import android.content.Context
import android.os.Environment
import app.util.LazyValue
import CrashReporting.Analytics
import app.callbacks2.StringUtils
import app.paths.PathUtils
import app.crash.CrashReporting
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object DirectoryScanner {

    val logTag: String = StringDecoder.AdHelpers.decodeString("", "")
    var scanExecutor: ThreadPoolExecutor? = null

    init {
        // Built at class load; the value is never read (its supplier, app.callbacks3.ResourceSupplier
        // kind 7, is a class of many unrelated kinds and is left out)
        LazyValue<Any?> { null }
    }

    val emptyPaths: Array<String> = arrayOf()

    val pendingCount: AtomicInteger = AtomicInteger()

    @Synchronized
    fun collectDirectories(context: Context, useAppFolder: Boolean): MutableSet<String> {
        val startTime = System.currentTimeMillis()
        LogUtils2.logTagged(logTag, StringDecoder.AdHelpers.decodeString("", ""))

        pendingCount.getAndSet(0)

        val directoryQueue = ConcurrentLinkedQueue<File>()
        val directories: MutableSet<String> = Collections.synchronizedSet(HashSet())

        if (scanExecutor == null) {
            val config = CrashReporting.getCrashConfig().getThreadPoolSizes(context)
            val coreThreads = config[1]

            scanExecutor = ThreadPoolExecutor(
                coreThreads, coreThreads,
                0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue()
            ).apply {
                setRejectedExecutionHandler(RetryRejectHandler())
            }
        }

        if (!SystemUtils.isAndroid11OrLater() || Environment.isExternalStorageManager()) {

            var storageRoots: MutableList<String?> = ArrayList()
            try {
                val robotRoots = FileUtils.getStorageRoots(context, true)
                if (robotRoots != null) {
                    storageRoots.addAll(robotRoots)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Analytics.getInstance().recordException(e)
                LogHelper.logError(StringDecoder.AdHelpers.decodeString("", ""), e)
            }

            if (!storageRoots.isEmpty()) {
                for (root in storageRoots) {
                    val rootDir = File(root!!)
                    if (rootDir.exists() && rootDir.isDirectory()) {
                        directoryQueue.offer(rootDir)
                    }
                }
            } else {
                if (Environment.getExternalStorageState() == StringDecoder.AdHelpers.decodeString("", "")) {
                    val externalStorage = Environment.getExternalStorageDirectory()
                    directoryQueue.offer(File(externalStorage.path))
                }
            }

            if (useAppFolder) {
                val appDir = FileUtils.getAppDirectory(context)
                val useFolder = if (appDir!!.exists() && appDir.isDirectory) appDir else null
                if (useFolder != null) {
                    directoryQueue.offer(useFolder)
                }
            }

        }
        // Hand directories to the pool until the queue is drained and no task is still running
        do {
            val file = directoryQueue.poll()
            val count = pendingCount
            if (file == null || !file.exists()) continue
            count.incrementAndGet()
            scanExecutor?.execute { walkDirectory(file, directoryQueue, directories) }
        } while (!(directoryQueue.isEmpty() && pendingCount.toInt() == 0))
        LogUtils2.logTagged(logTag,
            StringDecoder.AdHelpers.decodeString("", "") + (System.currentTimeMillis() - startTime) + StringDecoder.AdHelpers.decodeString("", "") + directories.size)

        return directories
    }

    // The step preview.callbacks.BackgroundTask (a class of many unrelated kinds) ran as its last kind.
    // Walk one directory level: queue sub-directories, collect matching files
    private fun walkDirectory(file: File, directoryQueue: ConcurrentLinkedQueue<File>, paths: MutableSet<String>) {
        try {
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    if (child.isDirectory) {
                        val name = child.name
                        if (!StringUtils.startsWith(name, StringDecoder.AdHelpers.decodeString("", ""), false)) {
                            if (!emptyPaths.contains(child.name) && child.name != StringDecoder.AdHelpers.decodeString("", "")) {
                                directoryQueue.offer(child)
                            }
                        }
                    } else if (PathUtils.isSupported(child.absolutePath)) {
                        paths.add(child.absolutePath)
                    }
                }
            }
            pendingCount.decrementAndGet()
        } catch (e: Throwable) {
            pendingCount.decrementAndGet()
            e.printStackTrace()
        }
    }
}
