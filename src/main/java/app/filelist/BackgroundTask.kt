package app.filelist

import ads.request.StringDecoder
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.support.PdfBitmapRenderer
import fileops.delete.DeleteResultInfo
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.DocumentHelper
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File

class BackgroundTask : Runnable {

    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(context: Context, file: FileItem) {
        kind = 1
        target = context
        payload = file
    }

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as FileListAdapter.BaseViewHolder2? ?: return
                if (!holder.itemView.isAttachedToWindow
                    || holder.adapterPosition == RecyclerView.NO_POSITION
                ) return
                val ctx = holder.itemView.context
                if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
                holder.itemView.background = null
                (payload as FileItem).isHighlighted = false
                val scanner = FileScanner.instance
                scanner.lastUpdate = 0L
                scanner.currentPath = null
            }

            1 -> {
                val file = payload as FileItem
                val context = target as Context
                var renderer: PdfBitmapRenderer? = null
                try {
                    val path = file.path ?: return
                    if (TextUtils.isEmpty(path)) return
                    var thumbnailExists = false
                    try {
                        thumbnailExists = File(FileUtils.getCachedFile(context, path)).exists()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (thumbnailExists) return

                    try {
                        renderer = PdfBitmapRenderer(ReaderApplication.getAppContext(), path)
                    } catch (e: Exception) {
                        DocumentHelper.markUnreadable(context, path)
                        return
                    }

                    renderer.countPages()
                    val needPassword = renderer.needsPassword()
                    if (needPassword) {
                        DocumentHelper.markUnreadable(context, path)
                    } else {
                        val image =
                            renderer.renderFitPage(DocumentHelper.thumbWidth, DocumentHelper.thumbHeight)
                        FileUtils.saveThumbnail(context, path, image)
                    }

                    if (file.isPasswordProtected != needPassword || file.checkState == 0) {
                        file.isPasswordProtected = needPassword
                        file.checkState = 1
                        ads.request.AdHelpers.copyInfoInto(FileScanner.instance.findById(file.id), file)
                        PdfRepository.getInstance(context).saveAsync(file)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                } finally {
                    renderer?.onDestroy()
                    // app.callbacks3.RunnableTask (a class of many kinds) ran this as kind 7: tell the views waiting
                    // for this file's thumbnail
                    AppExecutors.getInstance().mainExecutor.execute {
                        file.path?.let { DocumentHelper.listeners.remove(it) }?.forEach { it.onResult(file) }
                    }
                }
            }

            else -> {
                val scanner = target as FileScanner
                val results = scanner.getAllFiles()
                val visibles = scanner.getVisibleFiles()
                val scans = scanner.getSpecialFiles()
                val existingPaths = scanner.scannedPaths
                val all = HashSet(existingPaths)
                val info = payload as DeleteResultInfo

                val resultsIterator = results.iterator()
                while (resultsIterator.hasNext()) {
                    val path = resultsIterator.next()?.path ?: continue
                    if (!info.failedItems.contains(path)) continue
                    resultsIterator.remove()
                    all.remove(path)
                }

                val visiblesIterator = visibles.iterator()
                while (visiblesIterator.hasNext()) {
                    val path = visiblesIterator.next()?.path ?: continue
                    if (!info.failedItems.contains(path)) continue
                    visiblesIterator.remove()
                    all.remove(path)
                }

                for (deleted in info.deletedItems) {
                    val item = deleted as FileItem
                    val path = item.path ?: continue
                    if (all.contains(path)) continue
                    if (FileScanner.containsPath(path, visibles)) continue

                    results.add(item)
                    visibles.add(item)
                    all.add(path)
                }

                val scansIterator = scans.iterator()
                while (scansIterator.hasNext()) {
                    val bin = scansIterator.next()?.info ?: continue
                    val dirPath = bin.path ?: continue
                    if (!info.failedDirs.contains(dirPath)) continue
                    scansIterator.remove()
                }
                for (dir in info.deletedDirs) scans.add(dir as FileItem)

                val existingFiles = scanner.allFiles
                val newExisting = scanner.specialFiles

                existingFiles.clear()
                existingFiles.addAll(results)

                newExisting.clear()
                newExisting.addAll(scans)

                val localFiles = scanner.localFiles
                localFiles.clear()
                localFiles.addAll(visibles)

                val scannedPaths = scanner.scannedPaths
                scannedPaths.clear()
                scannedPaths.addAll(all)
            }
        }
    }
}
