package preview.callbacks

import app.dialog2.SimpleTipDialog
import app.support.LogHelper
import app.files.FileNameUtils
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import ads.request.StringDecoder

class DelayedPreviewTask(val activity: WPSConvertPreviewActivity, val kind: Int) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
        if (activity.isAlive()) activity.updatePageIndicator()
      }

      else -> {
        if (activity.isAlive()) {
          activity.loadingView?.hideLoading()
          val fileName = FileNameUtils.getFileName(activity.sourceFile)
          LogHelper.logInfo(StringDecoder.AdHelpers.decodeString("", "") + fileName)

          if (!activity.isAlive()) return
          TrackingHelper.logIfValid(ReaderApplication.getInstance(), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))

          activity.savingDialog?.takeIf { it.isShowing }?.dismiss()

          val title = activity.getString(2131952823)
          val okLabel = activity.getString(2131951880)
          val dialog = SimpleTipDialog(activity, title, okLabel)
          dialog.setCanceledOnTouchOutside(false)
          dialog.setCancelable(false)
          dialog.setOnCancelListener(CancelHandler(activity, 0))
          dialog.show()
          activity.savingDialog = dialog
        }
      }
    }
  }
}
