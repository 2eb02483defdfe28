package app.media

import ads.request.StringDecoder.AdHelpers
import app.callbacks3.ActionRunnable
import gallery.selection.SelectionStore
import app.pagestate.Album
import app.pagestate.ImageItem
import app.pagestate.MediaItem
import app.pdfviewer.ViewUtils
import app.support.LogHelper
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import preview.callbacks.BackgroundTask
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.TreeMap

class MediaScanThread(
    context: Context,
    @JvmField val resultHolder: ProductDetailsCallback?,
    @JvmField val callback: RecentFilesHolder?
) : Thread() {
    init {
        WeakReference<Context?>(context)
    }

    @JvmField val handler = Handler(Looper.getMainLooper())

    override fun run() {
        if (resultHolder == null || handler == null) return

        callback?.let {
            // The selection changes are published to their watchers (SelectionStore keeps the picks
            // in one list).
            handler.post { if (RecentFilesHolder.selectionStore != null) SelectionStore.syncSelection() }
        }

        val app = ReaderApplication.getAppContext()
        val itemList: MutableList<MediaItem> = resultHolder.items
        itemList.clear()

        val resolver = app.contentResolver
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", ""),
            AdHelpers.decodeString("", "")
        )

        var cursor: Cursor? = null
        try {
            var startTime = System.currentTimeMillis()
            cursor = resolver.query(
                uri, projection, null, null,
                AdHelpers.decodeString(
                    "",
                    ""
                )
            )

            LogHelper.logInfo(AdHelpers.decodeString("", "") + (System.currentTimeMillis() - startTime))
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")

            startTime = System.currentTimeMillis()

            if (cursor != null) {
                val total = cursor.count

                val pathColumn = cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", ""))
                val skippedColumn = cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", ""))
                val idColumn = cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", ""))
                val sizeColumn = cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", ""))
                val nameColumn = cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", ""))
                val widthColumn = cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", ""))
                val heightColumn = cursor.getColumnIndexOrThrow(AdHelpers.decodeString("", ""))

                startTime = System.currentTimeMillis()

                var position = 0
                var lastNotify = 0
                var interrupted = false

                while (cursor.moveToNext()) {
                    if (Thread.currentThread().isInterrupted) {
                        interrupted = true
                        break
                    }

                    var width = cursor.getInt(widthColumn)
                    var height = cursor.getInt(heightColumn)

                    position++
                    val percent = position * 100 / total
                    if (percent - lastNotify >= 1) {
                        if (callback != null) {
                            handler.post(ActionRunnable(this, percent))
                        }
                        lastNotify = percent
                    }

                    val path = cursor.getString(pathColumn) ?: continue
                    cursor.getLong(skippedColumn)
                    val pathLower = path.lowercase(Locale.getDefault())
                    val isValidExtension = (pathLower.endsWith(AdHelpers.decodeString("", "")) ||
                            pathLower.endsWith(AdHelpers.decodeString("", "")) ||
                            pathLower.endsWith(AdHelpers.decodeString("", "")) ||
                            pathLower.endsWith(AdHelpers.decodeString("", "")) ||
                            pathLower.endsWith(AdHelpers.decodeString("", "")))

                    if (!isValidExtension || with(ViewUtils) { path.hasFileExtension() }) {
                        continue
                    }

                    val id = cursor.getLong(idColumn)
                    var size = cursor.getLong(sizeColumn)
                    val title = cursor.getString(nameColumn)

                    if (!TextUtils.isEmpty(path)) {
                        if (total > 500) {
                            if (size <= 0) {
                                val file = File(path)
                                if (file.exists()) {
                                    size = file.length()
                                }
                            }
                        } else {
                            if (!File(path).exists()) {
                                continue
                            }

                            if (size <= 0) {
                                val file = File(path)
                                if (file.exists()) {
                                    size = file.length()
                                }
                            }
                        }

                        if (width <= 0 || height <= 0) {
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(path, options)
                            width = options.outWidth
                            height = options.outHeight
                        }

                        val item = MediaItem()
                        item.path = path
                        item.id = id
                        item.title = title
                        item.size = size
                        item.width = width
                        item.height = height
                        itemList.add(item)
                    }
                }

                if (!interrupted) {
                    LogHelper.logInfo(AdHelpers.decodeString("", "") + (System.currentTimeMillis() - startTime))
                    AdHelpers.decodeString("", "")
                    AdHelpers.decodeString("", "")
                    startTime = System.currentTimeMillis()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.getStackTraceString(e)
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val map = HashMap<String, MutableList<MediaItem>>()

        if (!itemList.isEmpty()) {
            map[FileUtils.getAllImagesKey()] = itemList
        }

        for (item in itemList) {
            if (TextUtils.isEmpty(item.path)) {
                continue
            }

            val parent = File(item.path).parent
            if (parent == null) {
                continue
            }

            var bucket = map[parent]
            if (bucket == null) {
                bucket = ArrayList()
                map[parent] = bucket
            }

            bucket.add(item)
        }

        AdHelpers.decodeString("", "")

        val sorted: MutableMap<String, MutableList<MediaItem>> =
            TreeMap(AdPaidReporter(FileUtils.getAllImagesKey()))
        sorted.putAll(map)

        var result: MutableMap<String, MutableList<MediaItem>>? = sorted
        if (isInterrupted()) {
            result = null
        }

        val imageCategoryInfos = ArrayList<Album>()
        if (result != null && !result.isEmpty()) {
            for (folder in result) {
                val category = Album(folder.key)
                val images = folder.value
                val items = ArrayList<ImageItem>()
                for (image in images) {
                    val item = ImageItem()
                    item.id = image.id
                    item.title = image.title
                    item.path = image.path
                    item.size = image.size
                    item.width = image.width
                    item.height = image.height
                    item.setSelectable(false)
                    item.selected = false
                    items.add(item)
                }
                category.items = items
                imageCategoryInfos.add(category)
            }
        }

        if (callback != null) {
            handler.post(BackgroundTask(2, this, result, imageCategoryInfos))
        }
    }

    companion object {
        init {
            AdHelpers.decodeString("", "")
        }
    }
}
