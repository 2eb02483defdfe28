package app.pdf.actions

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.dialog2.PasswordInputPopup
import app.paths.PathUtils
import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase
import app.support.DialogDismissListener
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

class LoadDocumentTask(
    val owner: BaseDocumentActivity,
    val core: ZjPDFCore,
    val entity: FileItem,
    val oldEntity: FileItem,
    val showDialog: Boolean,
    val password: String?,
    val from: String,
    val callback: DialogCallbackBase
) : Runnable {

    override fun run() {
        owner.passwordDialog = PasswordInputPopup(owner)
        owner.passwordDialog.pageSource = from

        if (showDialog) {
            owner.passwordDialog.visibleFlag = true
        }

        owner.passwordDialog.dialogCallback = SubView(
            owner, callback, core, from, entity, oldEntity
        )

        owner.passwordDialog.callback = PasswordEntryCallback(owner, entity, core, from)

        owner.passwordDialog.setOnDismissListener(
            DialogDismissListener(callback)
        )

        if (owner.isAlive()) {
            if (password == null) {
                TrackingHelper.logInternal(
                    ReaderApplication.getAppContext(),
                    StringDecoder.AdHelpers.decodeString("", ""),
                    StringDecoder.AdHelpers.decodeString("", ""),
                    PathUtils.nameOf(entity.path) +
                            StringDecoder.AdHelpers.decodeString("", "") +
                            from
                )
                owner.passwordDialog.show()
            } else {
                owner.passwordDialog.showWithInput(password)
            }
        }
    }
}
