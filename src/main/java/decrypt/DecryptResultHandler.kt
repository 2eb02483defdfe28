package decrypt

import ads.request.StringDecoder
import android.content.Context
import android.text.TextUtils
import app.analytics2.TrackingHelper
import app.dialog2.FaqUnableDialog
import app.dialog2.ItemSelectListener
import app.dialog2.SecurityQuestionDialog2
import app.filewatch.FileScanner
import app.ui.tasks.ViewActionTask
import app.verify.SecurityQuestionCallback
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity

class DecryptResultHandler(val task: DecryptTask, val documentPath: String) :
    ItemSelectListener {
    override fun onItemSelected(filePath: String, isDeleted: Boolean) {
        if (!TextUtils.isEmpty(filePath)) {
            val fileItem = FileScanner.InstanceHolder.instance.findByPath(filePath)
            // the prompt is the task's password popup (its progress dialog holds the name `dialog` here)
            task.inputDialog.dismiss()
            task.result = task.inputDialog.getInputTextOrEmpty()
            val context: Context = task.context
            if (isDeleted) {
                if (fileItem != null && !TextUtils.isEmpty(fileItem.otherStrOne)) {
                    val securityAnswer = fileItem.otherStrOne
                    if (task.verifyAnswer(filePath, securityAnswer)) {
                        TrackingHelper.logInternal(
                            ReaderApplication.instance,
                            StringDecoder.decodeString("", ""),
                            StringDecoder.decodeString("", ""),
                            task.source
                        )
                        val dialog2 = SecurityQuestionDialog2(
                            context, StringDecoder.decodeString("", ""), task.source, SecurityQuestionCallback(task, fileItem)
                        )
                        dialog2.show()
                        return
                    }
                }
                FaqUnableDialog.show(context, documentPath, ViewActionTask(task, 8))
                return
            }
            task.faqRequested = true
            FAQActivity.start(
                context, StringDecoder.decodeString("", ""), StringDecoder.decodeString("", "")
            )
            return
        }
    }
}
