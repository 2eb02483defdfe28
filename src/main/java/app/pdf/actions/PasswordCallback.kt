package app.pdf.actions

import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase

class PasswordCallback(
    val owner: BasePdfActivity,
    val entity: FileItem,
    val filePath: String
) : DialogCallbackBase(10) {
    override fun onPasswordEntered(password: String, success: Boolean) {
        entity.password = password
        owner.compressFont(filePath, entity)
    }
}
