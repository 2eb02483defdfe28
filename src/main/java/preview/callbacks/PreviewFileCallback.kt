package preview.callbacks

import app.ixmeren.ActivityAnimTask
import app.dialog2.FaqUnableDialog
import app.dialog2.ItemSelectListener
import app.dialog2.PasswordInputPopup
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class PreviewFileCallback(val dialog: PasswordInputPopup, val activity: WPSPreviewActivity) : ItemSelectListener {

  override fun onItemSelected(filePath: String, showUnableDialog: Boolean) {
    dialog.dismiss()
    if (showUnableDialog) {
      FaqUnableDialog.FaqDialogLauncher.show(
        activity,
        activity.getDialogHost(),
        ActivityAnimTask(activity, 3)
      )
    } else {
      activity.openedFaq = true
      FAQActivity.start(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
    }
  }
}
