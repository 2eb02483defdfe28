package app.support

import android.content.DialogInterface
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.callbacks2.StringUtils
import app.dialog3.DialogCallback
import app.task2.DispatchTask
import app.pdffiles.FileItem
import app.text.StringBuilderFactory
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.pdfviewer.DialogCallbackBase

class PasswordDialogListener(
    val listener: DialogCallbackBase,
    val controller: PasswordDialogController,
    val fromPath: String,
    val sourceFile: FileItem,
    val targetFile: FileItem
) : DialogCallback {

    override fun onDialogDismissed(dialogInterface: DialogInterface) {
        val accepted = controller.pdfCore?.authenticatePassword(
            controller.dialog.getInputText()
        ) ?: false
        if (!accepted) {
            controller.dialog.onWrongPassword()
            return
        }
        controller.password = controller.dialog.getInputText()
        controller.dialog.dismissState = 2
        controller.dialog.dismiss()
        listener.onPasswordEntered(controller.password, true)
        if (controller.dialog.visibleFlag) {
            TrackingHelper.logInternal(
                ReaderApplication.getAppContext(),
                StringDecoder.AdHelpers.decodeString("", ""),
                StringDecoder.AdHelpers.decodeString("", ""),
                StringUtils.appendDecoded(
                    StringBuilderFactory.create(fromPath), "JnkNcw==", "DdoFozTR"
                )
            )
        } else {
            TrackingHelper.logInternal(
                ReaderApplication.getAppContext(),
                StringDecoder.AdHelpers.decodeString("", ""),
                StringDecoder.AdHelpers.decodeString("", ""),
                StringUtils.appendDecoded(
                    StringBuilderFactory.create(fromPath), "Jm5v", "Wm1moAEX"
                )
            )
        }
        controller.handler.postDelayed(
            DispatchTask(4, sourceFile, targetFile, controller), 200L
        )
    }

    override fun onDialogShown(dialogInterface: DialogInterface) {
    }
}
