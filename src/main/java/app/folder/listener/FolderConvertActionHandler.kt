package app.folder.listener

import android.view.View
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.dialog2.SortDialog
import app.function.Callback
import app.model2.PreviewSettings
import app.pdffiles.FileItem
import app.support.ShareHelper
import app.support.StatusResolver
import app.text.StringBuilderFactory
import app.util.ListUtils
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

internal class FolderConvertActionHandler(
    private val activity: FolderInternalActivity,
    private val action: Int
) : Callback {

    override fun invoke(p1: Any?): Any? {

        when (action) {
            0 -> return onSortClick(p1 as View)
            else -> return onShareClick(p1 as View)
        }

    }

    private fun onSortClick(view: View) {
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), FolderInternalActivity.folderKey())
        val sortDialog = SortDialog(activity, activity, PreviewSettings.getInstance(activity).primaryLayout, 999, FolderInternalActivity.folderKey())
        activity.sortDialog = sortDialog
        sortDialog.show()
    }

    private fun onShareClick(view: View) {
        val fileItems = activity.fileAdapter?.selectedFiles?.let { ListUtils.toList(it) }
        val status = StatusResolver.validateItems(fileItems)
        if (status is StatusResolver.Status.Message2) {
            val msg = activity.resources.getString(status.messageRes)
            activity.showMessage(msg)
            return
        }

        val files = ArrayList<FileItem>()
        if (fileItems != null) {
            for (fileItem in fileItems) {
                if (fileItem != null) {
                    files.add(fileItem)
                }
            }
        }
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.BuilderFinisher.appendDecodedAndBuild(StringBuilderFactory.of(FolderInternalActivity.folderKey()), "JnMAYRtl", "ypjV6iUQ"))
        ShareHelper.shareFiles(activity, files)
    }
}
