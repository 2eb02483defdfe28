package preview.callbacks

import android.text.Editable
import android.text.TextWatcher
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class SearchTextWatcher(private val activity: WPSPreviewActivity) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val query = editable?.toString()?.let { it.trim() }
        val isEmpty = query.isNullOrEmpty()
        activity.showSearchNavigation(false)
        if (!isEmpty) {
            activity.searchClearButton?.setImageResource(R.drawable.pdf_ic_preview_search_clear)
        } else {
            activity.searchClearButton?.setImageResource(R.drawable.ic_icon_index_search)
            activity.renderConfig?.config?.getNavigator()?.a()
            val controller = activity.actionGate
            if (controller.isBusy) {
                val task = activity.renderConfig?.config?.getNavigator()
                controller.cancelled = true
                task?.d()
            }
            activity.showSearchResults(false)
            activity.scrollHandle?.hideProgress()
        }
    }
}
