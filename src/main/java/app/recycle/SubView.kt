package app.recycle

import android.widget.Filter
import android.widget.Filterable
import app.pdffiles.FileItem
import java.io.File
import java.util.Locale

/**
 * The name filter of the file-name search: keeps the files whose name holds the typed text (any
 * case) and hands them to its [Callback] on the main thread.
 */
class SubView(
    private val files: ArrayList<FileItem>,
    private val callback: Callback,
    @JvmField val searchActive: Boolean
) : Filterable {

    fun interface Callback {
        fun onFilterResult(keyword: String, results: ArrayList<FileItem>)
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val keyword = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
            val matched = ArrayList<FileItem>()
            for (item in files) {
                val name = item.path?.let { File(it).name } ?: item.name ?: continue
                if (name.lowercase(Locale.getDefault()).contains(keyword)) matched.add(item)
            }
            return FilterResults().apply {
                values = matched
                count = matched.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            callback.onFilterResult(constraint?.toString() ?: "", results.values as ArrayList<FileItem>)
        }
    }
}
