package filters

import android.widget.Filter
import app.pdffiles.FileItem
import callbacks.SearchResultCallback

/** Matches the files' names against a keyword (ignoring case when asked) and hands the matches to the callback in the list's order. */
class FileSearchFilter(
    private val items: List<FileItem>,
    private val callback: SearchResultCallback,
    private val ignoreCase: Boolean
) {
    @JvmField
    val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val keyword = constraint?.toString() ?: ""
            val matches = ArrayList(items.filter { (it.name ?: "").contains(keyword, ignoreCase) })
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            callback.onResults(results?.values as? ArrayList<FileItem> ?: ArrayList())
        }
    }
}
