package preview.callbacks

import app.pagestate.Album
import android.util.Log
import android.widget.TextView
import app.util.ListUtils
import ads.request.StringDecoder
import app.media.RecentFilesHolder
import app.paths.PathUtils
import app.media.MediaScanThread
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import app.support.DirectoryScanner
import gallery.selection.SelectionStore
import support.utils.ViewerUtils
import app.callbacks2.StringUtils
import java.io.File
import java.util.TreeMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Runnable shared by several callers; [taskType] selects the work and the payloads carry its arguments.
 */
class BackgroundTask(
    @JvmField val taskType: Int,
    @JvmField val payload1: Any?,
    @JvmField val payload2: Any?,
    @JvmField val payload3: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> {
                // Re-layout both text views once the viewer is ready
                if ((payload1 as WPSPreviewActivity).isViewerReady()) {
                    (payload2 as TextView).requestLayout()
                    (payload3 as TextView).requestLayout()
                }
                return
            }
            1 -> {
                // Record a non-fatal error for the current crash reporting session
                val controller = (payload1 as e8.v_2).h
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.n
                if (handler == null || !handler.e.get()) {
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.e()
                    if (sessionId != null) {
                        val eventMetadata = g8.c_2(sessionId, timestampSeconds, payload3 as Map<String, String>)
                        val coordinator = controller.m
                        Log.isLoggable("FirebaseCrashlytics", 2)
                        coordinator.f(payload2 as Throwable, thread, "error", eventMetadata, false)
                    }
                }
                return
            }
            2 -> {
                // Publish the scanned albums, or a single fallback album when nothing was found
                val mediaScanThread = payload1 as MediaScanThread
                val arrayList = payload3 as ArrayList<Any?>
                val callback = mediaScanThread.callback
                val treeMap = payload2 as TreeMap<*, *>?
                StringDecoder.decodeString("", "")
                (if (treeMap == null) StringDecoder.decodeString("", "") else treeMap.size).toString()
                callback?.pending = null
                val store = RecentFilesHolder.selectionStore
                if (store != null && treeMap != null) {
                    val albumsData = SelectionStore.albums
                    val messageData = SelectionStore.message
                    val selectedAlbumData = SelectionStore.selectedAlbum
                    if (!arrayList.isEmpty()) {
                        selectedAlbumData.value = ListUtils.firstItem(arrayList) as Album?
                        messageData.value = FileUtils.defaultFolder()
                        albumsData.value = arrayList as List<Album>
                    } else {
                        messageData.value = FileUtils.defaultFolder()
                        val fallbackAlbum = Album(FileUtils.defaultFolder())
                        selectedAlbumData.value = fallbackAlbum
                        albumsData.value = ViewerUtils.singletonList2(fallbackAlbum) as List<Album>
                    }
                }
                return
            }
            else -> {
                // Walk one directory level: queue sub-directories, collect matching files
                val file = payload1 as File
                val pendingDirs = payload2 as ConcurrentLinkedQueue<File>
                val foundPaths = payload3 as MutableSet<String>
                try {
                    val files = file.listFiles()
                    if (files != null) {
                        for (child in files) {
                            if (child.isDirectory) {
                                val name = child.name
                                if (!StringUtils.startsWith(name, StringDecoder.decodeString("", ""), false)) {
                                    val excludedNames = DirectoryScanner.emptyPaths
                                    if (!excludedNames.contains(child.name) && child.name != StringDecoder.decodeString("", "")) {
                                        pendingDirs.offer(child)
                                    }
                                }
                            } else if (PathUtils.isSupported(child.absolutePath)) {
                                val absolutePath = child.absolutePath
                                foundPaths.add(absolutePath)
                            }
                        }
                    }
                    DirectoryScanner.pendingCount.decrementAndGet()
                } catch (th: Throwable) {
                    Result.failure<Unit>(th)
                }
                return
            }
        }
    }
}
