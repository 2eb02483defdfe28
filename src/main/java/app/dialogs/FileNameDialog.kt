package app.dialogs

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.binding.RenameBinding
import app.dialog2.RenameFileDialog
import ads.request.StringDecoder.EventContextCodec
import app.text.StringBuilderFactory
import java.io.File

class FileNameDialog (context: Context) : RenameFileDialog(context) {
    override fun submit() {
        val callback = callback
        val newName = inputName
        val originFile = originalFile

        if (callback == null || TextUtils.isEmpty(newName) || newName.isBlank()) {
            showError()
            return
        }
        if (originFile != null) {
            val inputFile = File(
                EventContextCodec.appendDecoded(
                    "Lw==", "fPcM4fXO", newName,
                    StringBuilderFactory.newBuilder(originFile.parent ?: "")
                )
            )
            if (inputFile.exists() && inputFile.absolutePath != originFile.absolutePath) {
                (binding as RenameBinding).errorView.visibility = View.VISIBLE
                showError()
                return
            }
            callback.onDialogDismissed(this)
            return
        }
        callback.onDialogDismissed(this)
    }
}
