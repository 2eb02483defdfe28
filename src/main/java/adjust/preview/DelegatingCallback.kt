/*
 * A single callback object that implements five unrelated listener interfaces and holds two
 * untyped values, owner and data, which each method casts to the types it needs. The method that
 * gets called decides their meaning: forwarding a format-change analytics event, confirming
 * deletion of an image item, showing a file detail dialog, opening a decrypted file with its
 * password, or showing search results. An instance must be built with owner and data of the types
 * its invoked method expects, or the cast throws ClassCastException when the callback fires.
 */
package adjust.preview

import app.menu.ActionItem
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData
import app.cache.ListMode
import ads.request.StringDecoder
import android.view.View
import app.binding.FragmentSearchPageBinding
import app.dialog2.PdfDetailDialog
import decrypt.FileEntry
import filesearch.FileSearchTask
import app.data.PdfHelper
import app.pagestate.ImageItem
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchResultListener
import app.pdffiles.FileItem
import app.search2.ScrollToPositionTask
import app.search2.SearchFragment
import app.support.DialogUtils

class DelegatingCallback(val owner: Any?, val data: Any?) : CropImageView.OnCloseIconClickListener,
    ListenerSet.Event<Any?>, ActionItem,
    DecryptTask.DecryptListener, FileSearchTask.ResultListener {
    /**
     * Here p0 is the listener, owner is the event time and data is the media load data.
     */
    override fun invoke(p0: Any?) {
        (p0 as AnalyticsListener).onDownstreamFormatChanged(
            owner as AnalyticsListener.EventTime,
            (data as MediaLoadData)
        )
    }

    override fun onConfirm() {
        val x = owner as ImageAdjustFilterViewHolder
        x.callback.deleteItem(data as ImageItem)
    }

    /**
     * The keyboard is hidden first. A new dialog always replaces the activity's earlier one, and
     * beforeShowDialog runs only if that new dialog is not already showing.
     */
    override fun perform() {
        val activity = owner as PdfSearchActivity
        DialogUtils.hideKeyboard(activity, activity.searchEdit)
        activity.detailDialog = PdfDetailDialog(activity, data as FileItem)
        if (!activity.detailDialog.isShowing) {
            activity.beforeShowDialog(activity)
            activity.detailDialog.show()
        }
    }

    /**
     * An empty result opens nothing; otherwise only the first entry's password is passed to the
     * opener.
     */
    override fun onDecrypted(result: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val files = result as ArrayList<FileEntry>
        val listener = owner as PdfSearchResultListener
        if (files.isNotEmpty()) {
            val passwordFrom = files[0].password
            val fileItem = data as FileItem
            listener.activity.fileOpener.open(fileItem, passwordFrom, null)
        }
    }

    /**
     * Does nothing once the fragment's binding is null. Null results count as empty, so the list
     * and count are hidden and the no-content view is shown.
     */
    override fun onResultsUpdated(results: ArrayList<FileItem>?) {
        val fr = owner as SearchFragment
        if (fr.binding != null) {
            val safeList = results ?: arrayListOf()
            val isEmpty = safeList.isEmpty()
            val binding = fr.binding!! as FragmentSearchPageBinding
            binding.searchResultRv.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.tvXItems.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.searchNoContent.visibility = if (isEmpty) View.VISIBLE else View.GONE
            val keyword = data as String
            if (!isEmpty) {
                val adapter = fr.adapter
                adapter.setData(keyword, safeList)
                (fr.binding!! as FragmentSearchPageBinding).tvXItems.text = if (safeList.size > 1) fr.resources.getString(R.string.xmore_results, safeList.size.toString()) else fr.resources.getString(R.string.x_result, safeList.size.toString())
                val viewModel = fr.viewModel
                // Only in NORMAL list mode does the list scroll to the selected item. The scroll
                // is posted to the list view so it runs after the current data update.
                if (viewModel.listMode == ListMode.NORMAL) {
                    val currentList = fr.adapter.items
                    val targetIdx = PdfHelper.findSelectedIndex(currentList)
                    if (targetIdx >= 0) (fr.binding!! as FragmentSearchPageBinding).searchResultRv.post(ScrollToPositionTask(fr, targetIdx))
                }
            } else {
                // The adapter is still cleared so rows from an earlier search do not stay visible.
                fr.adapter.setData(keyword, arrayListOf())
                (fr.binding!! as FragmentSearchPageBinding).tvXItems.text = fr.resources.getString(R.string.x_result, StringDecoder.decode("MA==", "6IXOkKqx"))
            }
        }
    }
}
