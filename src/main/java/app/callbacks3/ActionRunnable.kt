package app.callbacks3

import android.text.TextUtils
import app.analytics2.AnalyticsTracker
import gallery.selection.SelectionStore
import app.insets.isActivityAlive
import app.media.MediaScanThread
import ads.request.StringDecoder
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ImgPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.SelectImagePreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class ActionRunnable : Runnable {
    val kind: Int
    val callback: Any

    constructor(activity: AppCompatActivity, kind: Int) {
        this.kind = kind
        callback = activity
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = callback as EditNoteActivity
                if (activity.isAlive() && (!activity.isEditMode() || !activity.keyboardShown)) {
                    if (activity.binding.titleEdit.hasFocus() || activity.binding.contentEdit.hasFocus()) {
                        activity.finishEditing()
                    }
                }
                return
            }
            1 -> {
                val baseActivity = callback as CameraActivity
                if (baseActivity.isActivityAlive()) {
                    if (baseActivity.loadingDialog?.isShowing == true) baseActivity.loadingDialog?.dismiss()
                    SelectionStore.backupItems?.clear()
                    ImageAdjustActivity.start(baseActivity, baseActivity.fromType, baseActivity.savePath, baseActivity.appendMode)
                    if (baseActivity is CameraActivity && TextUtils.equals(baseActivity.fromType, StringDecoder.decode("", ""))) {
                        AnalyticsTracker.trackEventOnce(StringDecoder.decode("", ""))
                    }
                    for (activity in ReaderApplication.CURRENT_COMMON_PREFS) {
                        if (activity is Img2PDFChooseActivity || activity is SelectImagePreviewActivity || activity is ImgPreviewActivity || activity is CameraActivity) activity.finish()
                    }
                }
            }
            2 -> {
                val activity = callback as PdfReaderHomeActivity
                activity.refreshContent()
            }
            3 -> {
                val activity = callback as WPSPreviewActivity
                if (activity.isAlive()) {
                    val scrollHandle = activity.scrollHandle
                    if (scrollHandle != null) {
                        scrollHandle.listView?.invalidate()
                    }
                }
            }
            else -> {
                (callback as MediaScanThread).callback
            }
        }
    }

    constructor(thread: MediaScanThread, kind: Int) {
        this.kind = 4
        callback = thread
    }
}
