package app.folder.listener

import android.content.Intent
import android.view.View
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.cache.ListMode
import app.function.Callback
import app.text.StringBuilderFactory
import app.util.ListUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity

internal class FolderSearchActionHandler(
    private val activity: FolderInternalActivity,
    private val action: Int
) : Callback {

    override fun invoke(p1: Any?): Any? {

        when (action) {
            0 -> return onSelectClick(p1 as View)
            1 -> return onSelectedActionClick(p1 as View)
            else -> return onSearchClick(p1 as View)
        }

    }

    private fun onSelectClick(view: View) {
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        activity.setListMode(1, true, true)
        activity.toggleSearch(true)
        activity.emptyView?.setText(R.string.tv_no_selected_pdf)
        activity.fileAdapter?.refresh()
    }

    private fun onSelectedActionClick(view: View) {
        val fileItems = activity.fileAdapter?.selectedFiles?.let { ListUtils.toList(it) }
        if (fileItems == null || fileItems.isEmpty()) {
            val msg = activity.resources.getString(R.string.tips_select_msg)
            activity.showMessage(msg)
            return
        }

        activity.selectedEntities = ArrayList()
        for (fileItem in fileItems) {
            if (fileItem != null) {
                activity.selectedEntities?.add(fileItem)
            }
        }
        val collection = activity.selectedEntities
        if (collection == null || collection.isEmpty()) {
            val msg = activity.resources.getString(R.string.tips_select_msg)
            activity.showMessage(msg)
            return
        }
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.BuilderFinisher.appendDecodedAndBuild(StringBuilderFactory.create(FolderInternalActivity.folderKey()), "E21YdmU=", "HyL7oFNq"))
        activity.pendingPath = activity.currentPath
        activity.pendingAction = StringDecoder.decodeString("", "")
        activity.startAction()
    }

    private fun onSearchClick(view: View) {
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        val currentPath = activity.currentPath
        if (currentPath != null) {
            val intent = Intent(activity, PdfAndFolderSearchActivity::class.java)
            intent.putExtra(StringDecoder.decodeString("", ""), 0)
            intent.putExtra(StringDecoder.decodeString("", ""), ListMode.FOLDER.ordinal)
            intent.putExtra(FolderInternalActivity.EXTRA_FOLDER_PATH, currentPath)
            intent.putExtra(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
            activity.startActivity(intent)
        }
    }
}
