package convertdata

import androidx.lifecycle.MutableLiveData
import app.cache.CacheEntry
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertedPage

/** What the PDF-to-images screens share: the picked pages and the images drawn from them. */
object ConvertDataHolder {
    @JvmField
    val selectedPages = MutableLiveData<ArrayList<CacheEntry>>()

    val images = MutableLiveData<ArrayList<ConvertedPage>>()

    @JvmStatic
    fun updateImages(pages: ArrayList<ConvertedPage>) {
        images.value = pages
    }
}
