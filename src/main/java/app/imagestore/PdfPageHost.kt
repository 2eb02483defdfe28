/*
 * ViewModel that edits the shared page list held in PageRepository. Adding an image marks it as
 * selected through recycled and numbers it after the current list size. Removing an image
 * renumbers the ones after it, and clearing unmarks every image. Each change sets allImages again
 * so that getImagesLive observers see it, and LiveData.setValue must run on the main thread.
 */
package app.imagestore

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.cache.BitmapCache

class PdfPageHost : ViewModel() {
    fun getImagesLive(): LiveData<ArrayList<BitmapCache>> = imagesLive
    private val imagesLive = PageRepository.allImagesLive

    fun addImage(bitmap: BitmapCache?) {
        if (bitmap != null) {
            val list = PageRepository.ImageStoreHelper.getSelectedImages()
            bitmap.recycled = true
            // Example: with three images listed, the new one gets count 4.
            bitmap.count = list.size + 1
            list.add(bitmap)
            PageRepository.allImages.value = list
        }
    }

    fun addImages(bitmaps: List<BitmapCache>) {
        val list = PageRepository.ImageStoreHelper.getSelectedImages()
        // Numbering continues from the current size, so two existing images plus three new ones
        // gives counts 3, 4 and 5.
        var scale = list.size
        for (bitmap in bitmaps) {
            bitmap.recycled = true
            bitmap.count = scale + 1
            list.add(bitmap)
            scale++
        }
        PageRepository.allImages.value = list
    }

    fun clearImages() {
        val iterable = PageRepository.allImages.value
        if (iterable != null) {
            for (bitmap in iterable) {
                bitmap.recycled = false
            }
        }
        // A new empty list replaces the old one, and the old list itself is not emptied.
        PageRepository.allImages.value = ArrayList()
    }

    fun removeImage(image: BitmapCache) {
        PageRepository.ImageStoreHelper.removeImage(image)
    }

    companion object {
        @JvmStatic
        fun postImages(images: ArrayList<BitmapCache>) {
            val list = PageRepository.ImageStoreHelper.getSelectedImages()
            for (bitmap in images) {
                // Each image is removed in turn with the same renumbering as
                // ImageStoreHelper.removeImage, so the counts close up after every removal.
                val scale = bitmap.count
                bitmap.recycled = false
                list.remove(bitmap)
                for (other in list) {
                    if (other.recycled && scale != -1 && other.count > scale) {
                        other.count = other.count - 1
                    }
                }
            }
            PageRepository.allImages.value = list
        }
    }
}
