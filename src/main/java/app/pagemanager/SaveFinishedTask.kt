/*
 * Finishes a save on the page manager screen. It hides the progress animation and restores the
 * saved UI state. On success it records the edits, updates the current file's metadata and runs
 * the follow-up chosen by action; on failure it reports the error. Either way a live activity ends
 * with the toolbar title reset and the core's and activity's saving flags cleared.
 */
package app.pagemanager

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics2.TrackingHelper
import ads.request.StringDecoder.StringCodec
import app.dialog2.OperateFailDialog
import app.insets.isActivityAlive
import app.insets.isActivityDead
import app.source.SourceNames
import ads.request.StringDecoder.DecodedText
import app.support.ToastUtil
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * 保存完成任务
 */
class SaveFinishedTask(
    val activity: PDFPageManagerActivity,
    val saveSuccess: Boolean,
    val action: Int,
    extra: Int,
    val state: Ref.BooleanRef
) : Runnable {
    override fun run() {
        // Returns before touching views when the activity is dead, which also leaves isSaving and
        // the core's saving flag unchanged.
        if (isActivityDead(activity)) return
        activity.binding.flAnim.setVisibility(View.GONE)
        activity.binding.animView.cancelAnimation()
        activity.restoreUiState(activity.uiState)
        if (saveSuccess) {
            activity.saveSucceeded = true
            if (activity.editRecords != null && activity.editRecords!!.isNotEmpty()) {
                // Logs one tracking event per entry in editRecords, each built from the record
                // name and the source the screen was opened from.
                for (name in activity.editRecords!!) {
                    TrackingHelper.logInternal(ReaderApplication.getContext(), StringCodec.decode("I2E3YS9l","IuNYHIFe"), StringCodec.decode("XGFeYSVlFWYybgtfK28KZQ==","JniD0lSi"), DecodedText.concat("Xw==","MDB7t80F",name, SourceNames.nameOf(activity.fromSource)))
                }
            }
            if (!activity.savedOnce) {
                activity.savedOnce = true
            }
            // Action 3 continues editing without the success toast; every other action shows it.
            if (action != 3) {
                val text = activity.getString(R.string.pdf_pagemanager_savepdf_succeed)
                val icon = if (
                    TextUtils.equals(
                        text,
                        activity.getString(R.string.pdf_pagemanager_savepdf_succeed)
                    )
                ) {
                    ContextCompat.getDrawable(activity, R.drawable.ic_savepdf_success)
                } else {
                    null
                }
                ToastUtil.showIconToastWithOffset(
                    activity,
                    text,
                    icon,
                    0
                )
            }
            activity.updateToolbar()
            activity.binding.tvTitle.setEnabled(false)
            activity.binding.tvTitle.setAlpha(0.3f);
            activity.updateEditState(false, false)
            // The current file's size is re-read from disk, its modified time is set to now, and
            // its unsaved mark is cleared.
            val url = activity.currentFile
            if (url != null) {
                val file = url.getFile()
                url.size = file.length()
                url.lastModified = System.currentTimeMillis()
                url.unsaved = false
                // No FileUpdatedEvent is posted (there is no MessageBus); the post it would be:
                // activity.uiHandler.post(DispatchTask(14, activity, url))
            }
            // Actions 0, 1 and 4 call exitAfterSave, 3 continues, and 5 calls openAfterSave; any
            // other value runs nothing.
            when (action) {
                0, 1 -> activity.exitAfterSave()
                3 -> activity.continueAfterSave(true)
                4 -> activity.exitAfterSave()
                5 -> activity.openAfterSave()
            }
        } else {
            // When state.element is false the activity's own failure handling runs; otherwise a
            // failure dialog is shown if the activity is alive.
            if (!state.element) {
                activity.onSaveFailed()
            } else {
                if (isActivityAlive(activity)) {
                    val saveFailedDialog = OperateFailDialog(activity, true, true) { Unit } // ConvertProviderFactory (mixed) kind 8: no action
                    val title = activity.getString(R.string.pdf_pagemanager_savepdf_failed_title)
                    val description = activity.getString(R.string.pdf_pagemanager_savepdf_failed_des)
                    saveFailedDialog.setContent(title, description)
                    saveFailedDialog.show()
                }
            }
            activity.updateToolbar()
            // After a failure the title is re-enabled at full opacity, undoing the disabled 0.3
            // alpha set after a success.
            activity.binding.tvTitle.setEnabled(true)
            activity.binding.tvTitle.setAlpha(1f);
        }
        val core = activity.pdfCore
        core?.setSavingPdf(false)
        activity.isSaving = false
    }

}
