package callbacks

import android.view.View
import app.pdffiles.FileItem
import app.search2.SearchFragment
import pdf.reader.pdfviewer.pdfeditor.R

/** Shows a tab's matches for keyword: the rows and their count, or the no-content view when there are none. */
class SearchResultCallback(private val fragment: SearchFragment, private val keyword: String) {
    fun onResults(matches: ArrayList<FileItem>) {
        val binding = fragment.binding ?: return
        // A result for a keyword that was typed over is dropped.
        if (keyword != (fragment.viewModel.keyword.value ?: "")) return
        fragment.adapter.setData(keyword, matches)
        binding.searchResultRv.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        binding.searchNoContent.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
        binding.tvXItems.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        binding.tvXItems.text = fragment.resources.getQuantityString(R.plurals.search_x_items, matches.size, matches.size)
    }
}
