package preview.callbacks

import app.dialog2.SimpleTipDialog
import app.support.LogHelper
import app.files.FileNameUtils
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import ads.request.StringDecoder

class DelayedPreviewTask(val activity: WPSPreviewActivity, val kind: Int) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
        if (activity.isAlive()) activity.refreshPreview()
      }

      else -> {
        if (activity.isAlive()) {
          activity.loadingView?.hideLoading()
          val fileName = FileNameUtils.getFileName(activity.filePath)
          LogHelper.logInfo(StringDecoder.AdHelpers.decodeString("", "") + fileName)

          if (!activity.isAlive()) return
          TrackingHelper.logIfValid(ReaderApplication.getInstance(), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))

          activity.tipDialog?.takeIf { it.isShowing }?.dismiss()

          val title = activity.getString(2131952823)
          val okLabel = activity.getString(2131951880)
          val dialog = SimpleTipDialog(activity, title, okLabel)
          dialog.setCanceledOnTouchOutside(false)
          dialog.setCancelable(false)
          dialog.setOnCancelListener(CancelHandler(activity, 0))
          dialog.show()
          activity.tipDialog = dialog
        }
      }
    }
  }
}
