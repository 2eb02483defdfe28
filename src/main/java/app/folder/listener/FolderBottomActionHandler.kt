package app.folder.listener

import android.text.TextUtils
import android.view.View
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.dialog2.ToolsPageFragment
import app.dispatch.DispatchState
import app.function.Callback
import app.join.DecodedJoin
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.pdffiles.FileItem
import app.support.StatusResolver
import app.text.StringBuilderFactory as PrefixBuilder
import app.util.ListUtils
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity

/** Click handlers of the folder screen; [action] picks which one runs. */
internal class FolderBottomActionHandler(private val activity: FolderInternalActivity, private val action: Int) :
    Callback {

    override fun invoke(p1: Any?) = when (action) {
        0 -> onApplyTitleClick(p1 as View)
        1 -> onMergeClick(p1 as View)
        else -> onFolderMenuClick(p1 as View)
    }

    private fun onApplyTitleClick(view: View) {
        if (!TextUtils.isEmpty(activity.pendingAction)) {
            TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), activity.pendingAction)
        }
        activity.applyTitle(if (activity.viewMode == 2) StringDecoder.decodeString("", "") else StringDecoder.decodeString("", ""))
    }

    private fun onMergeClick(view: View) {
        val fileItems = activity.fileAdapter?.selectedFiles?.let { ListUtils.toList(it) }
        val status = StatusResolver.resolveStatus(fileItems)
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
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), DecodedJoin.append(PrefixBuilder.of(FolderInternalActivity.folderKey()), "Bm1Xci9l", "8QY2HFKu"))

        val locked = ArrayList<FileItem>()
        for (item in files) {
            if (!TextUtils.isEmpty(item.passwordOrNull())) {
                locked.add(item)
            }
        }

        if (locked.isNotEmpty()) {
            activity.confirmMerge(locked, MergeResultListener(files, activity, locked))
            activity.launchMerge(StringDecoder.decodeString("", ""), null, ArrayList(), true)
            return
        }

        val mergeItems = ArrayList<MergeItem>()
        for (item in files) {
            mergeItems.add(MergeItem(StringDecoder.copyPdfPreviewEntity(item), false, "", item.size))
        }
        val currentPath = activity.currentPath
        if (currentPath == null || currentPath.length == 0) {
            activity.finishMerge()
            return
        }
        DispatchState.enabled = false
        activity.mergeRequested = true
        MergePdfActivity.start(
            activity,
            mergeItems,
            FolderInternalActivity.folderKey(),
            activity.currentPath!!,
        )
    }

    private fun onFolderMenuClick(view: View) {
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), activity.currentFolderKey())
        AppPrefs.instance().set(AppPrefs.KEY_FOLDER_MENU_HINT, false)
        activity.clearSelection()
        val listener = FolderMenuListener(activity)
        ToolsPageFragment(activity, "", 3, true, false, false, false, false, listener).show()
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
        TrackingHelper.logInternal(activity, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), activity.currentFolderKey())
    }
}
