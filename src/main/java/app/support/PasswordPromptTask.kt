package app.support

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import ads.request.StringDecoder.EventContextCodec
import app.files.FileNameUtils
import app.pdffiles.FileItem
import app.text.StringBuilderFactory
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.pdfviewer.DialogCallbackBase

class PasswordPromptTask(
    val pdfCore: ZjPDFCore,
    val controller: PasswordDialogController,
    val sourceFile: FileItem,
    val targetFile: FileItem?,
    val password: String?,
    val fromPath: String,
    val listener: DialogCallbackBase
) : Runnable {

    override fun run() {
        if (pdfCore.needsPassword()) {
            val target = targetFile!!
            val dialog = controller.dialog
            dialog.pageSource = fromPath
            controller.dialog.dialogCallback = PasswordDialogListener(
                listener, controller, fromPath, sourceFile, target
            )
            controller.dialog.callback = FileOpenCallback(controller, sourceFile, fromPath)
            controller.dialog.setOnDismissListener(DialogDismissListener(listener))
            if (password == null) {
                TrackingHelper.logInternal(
                    ReaderApplication.getAppContext(),
                    StringDecoder.AdHelpers.decodeString("", ""),
                    StringDecoder.AdHelpers.decodeString("", ""),
                    EventContextCodec.appendDecoded(
                        "Xw==", "mRu4T5W5", fromPath,
                        StringBuilderFactory.create(FileNameUtils.fileName(controller.filePath))
                    )
                )
                controller.dialog.show()
            } else {
                controller.dialog.showWithInput(password)
            }
            return
        }
        controller.reloadDocument()
        listener.onPasswordEntered("", false)
    }
}
