/*
 * Process-wide holder of LiveData lists of BitmapCache pages, with a helper object that reads and
 * edits them. The helper's image reads and removals go through allImages, which allImagesLive
 * aliases. removeImage mutates the current list in place and then sets it back so observers are
 * notified.
 */
package app.imagestore

import androidx.lifecycle.MutableLiveData
import app.cache.BitmapCache
import app.cache.CacheEntry

object PageRepository {

    val selectedImages = MutableLiveData<ArrayList<BitmapCache>>()
    val allImages = MutableLiveData<ArrayList<BitmapCache>>()
    val allImagesLive = allImages

    object ImageStoreHelper {
        private var imageList: ArrayList<*>? = null

        fun getSelectedImages(): ArrayList<BitmapCache> {
            // Returns the live list itself rather than a copy, so callers' adds and removes change
            // allImages before they set it back. A null value yields a fresh, unattached list.
            return allImages.value ?: ArrayList()
        }

        @JvmStatic
        fun getImageList(): List<*>? {
            return imageList
        }

        @JvmStatic
        fun setImageList(list: ArrayList<*>?) {
            this.imageList = list
        }

        @JvmStatic
        fun removeImage(image: BitmapCache) {
            val scale = image.count
            image.recycled = false
            val list = getSelectedImages()
            list.remove(image)
            // Images selected after the removed one move up by one place
            for (other in list) {
                // Example: selected counts 1, 2 and 3; removing the image with count 2 turns the 3
                // into 2. A removed count of -1 skips renumbering, and images with recycled false
                // keep their count.
                if (other.recycled && scale != -1 && other.count > scale) {
                    other.count = other.count - 1
                }
            }
            allImages.value = list
        }

        fun getAllImagesLive(): MutableLiveData<ArrayList<BitmapCache>> = allImages

        val folders = MutableLiveData<ArrayList<CacheEntry>>()
        // Typed Any?: the decompiler gave the mixed app.layout.ConstantSupplier, none of whose members are used here.
        val pendingEdit = MutableLiveData<Any?>(null)

        fun setPendingEdit(sticker: Any) {
            pendingEdit.value = sticker
        }
    }
}
