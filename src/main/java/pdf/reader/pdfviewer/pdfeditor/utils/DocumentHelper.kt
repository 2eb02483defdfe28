package pdf.reader.pdfviewer.pdfeditor.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import app.filelist.BackgroundTask
import app.icon.IconResolver
import app.pdffiles.FileItem
import app.support.PreviewTextLoader
import pdf.reader.pdfviewer.pdfeditor.R
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor

/**
 * Thumbnails of the file lists: a file's first page is rendered once (app.filelist.BackgroundTask)
 * into the thumbnail cache; the views waiting for it are told when it is ready.
 */
object DocumentHelper {
    /** The size thumbnails are rendered at. */
    @JvmField
    var thumbWidth = 240
    @JvmField
    var thumbHeight = 320

    /** The recycle bin's name for the thumbnail size. */
    @JvmStatic
    var THUMB_WIDTH: Int
        get() = thumbWidth
        set(value) { thumbWidth = value }
    @JvmStatic
    var THUMB_HEIGHT: Int
        get() = thumbHeight
        set(value) { thumbHeight = value }

    /** Callbacks waiting for a file's thumbnail, by path. */
    @JvmField
    val listeners = ConcurrentHashMap<String, ArrayList<ImageLoadCallback>>()

    /** Files that could not be rendered (damaged or locked): they keep their type icon. */
    @JvmField
    val unreadable: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The file's type icon on the view. */
    @JvmStatic
    fun setFileIcon(view: ImageView, item: FileItem) {
        view.setImageResource(IconResolver.getIconRes(item))
    }

    @JvmStatic
    fun markUnreadable(context: Context, path: String) {
        unreadable.add(path)
    }

    /** The recycle bin's name for marking a file it could not render (locked). */
    @JvmStatic
    fun setEncrypted(context: Context, path: String) = markUnreadable(context, path)

    /** Sets the cached thumbnail on the view once the render task has finished. */
    class ImageLoadCallback(private val view: ImageView, private val path: String) {
        /** The form ImageLoadTask makes (its flag is the list's grid mode, which loadThumbnail takes). */
        constructor(view: ImageView, path: String, isGrid: Boolean) : this(view, path)

        fun onResult(item: FileItem) {
            if (view.tag != path) return
            val thumb = File(FileUtils.getCachedFile(view.context, path))
            if (thumb.exists()) view.setImageBitmap(BitmapFactory.decodeFile(thumb.path))
        }

        companion object {
            @JvmStatic
            fun loadThumbnail(view: ImageView?, file: FileItem, isGrid: Boolean) {
                val path = file.path ?: return
                view ?: return
                view.tag = path
                view.setImageResource(IconResolver.getIconRes(file))
                if (!isGrid || file.isDirectory || unreadable.contains(path)) return
                val thumb = File(FileUtils.getCachedFile(view.context, path))
                if (thumb.exists()) {
                    view.setImageBitmap(BitmapFactory.decodeFile(thumb.path))
                    return
                }
                listeners.getOrPut(path) { ArrayList() }.add(ImageLoadCallback(view, path))
                (PreviewTextLoader.executorPrimary.value as ThreadPoolExecutor)
                    .execute(BackgroundTask(view.context.applicationContext, file))
            }
        }
    }

    @JvmField
    val loader = CoverLoader()

    class CoverLoader {
        /** Office documents have no rendered cover: the row shows the placeholder (the lock one for a locked file). */
        fun bindCoverWithPlaceholder(imageView: ImageView, item: FileItem, animate: Boolean) {
            imageView.setImageResource(if (item.isEncrypted) R.drawable.ic_pwd else R.drawable.ic_placeholder)
        }

        /** A row's cover (FileItemAdapter): the file's rendered first page when cached, else its type icon. */
        fun bindCover(imageView: ImageView, item: FileItem) = ImageLoadCallback.loadThumbnail(imageView, item, true)
    }

    /** Renders the file's thumbnail again (its cached one deleted by ImageLoadTask) and hands it to callback. */
    @JvmStatic
    fun load(context: Context, item: FileItem, callback: ImageLoadCallback) {
        listeners.getOrPut(item.path ?: return) { ArrayList() }.add(callback)
        (PreviewTextLoader.executorPrimary.value as ThreadPoolExecutor).execute(BackgroundTask(context.applicationContext, item))
    }
}
