/*
 * Reads the device's images from the media store on a worker thread, newest modified first, and
 * posts them to images for observers. The picked list is the shared SelectionStore one, so any
 * screen observing it sees the same picks. Each loadImages call starts a new thread and posts a
 * fresh list.
 */
package presenter

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pagestate.ImageItem
import gallery.selection.SelectionStore
import java.io.File

/**
 * The image chooser's model: the gallery's images (newest first) and the images picked, in the
 * order picked (held by [SelectionStore]).
 */
class ConvertPresenter : ViewModel() {

    val images = MutableLiveData<ArrayList<ImageItem>>()

    /**
     * The same LiveData object as SelectionStore.items, so picks made elsewhere show here.
     */
    val selectedItems: MutableLiveData<ArrayList<ImageItem>> = SelectionStore.items

    /** Reads the device's images from the media store on a worker thread. */
    fun loadImages(context: Context) {
        // The application context keeps the worker thread from holding the screen.
        val resolver = context.applicationContext.contentResolver
        Thread({
            val list = ArrayList<ImageItem>()
            try {
                // A null cursor adds nothing, so an empty list is still posted.
                resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_MODIFIED
                    ),
                    null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // Indexes follow the projection's order; column 1 is DATA, the file path.
                        val path = cursor.getString(1) ?: continue
                        if (!File(path).exists()) continue
                        val item = ImageItem()
                        item.id = cursor.getLong(0)
                        item.path = path
                        item.oriPath = path
                        item.title = cursor.getString(2)
                        item.size = cursor.getLong(3)
                        item.lastModified = cursor.getLong(4)
                        list.add(item)
                    }
                }
            } catch (e: Exception) {
                // A failed query still posts the rows read before the failure.
                e.printStackTrace()
            }
            // postValue, since this runs off the main thread.
            images.postValue(list)
        }, "ConvertPresenter").start()
    }
}
