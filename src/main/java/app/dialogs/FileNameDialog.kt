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
        val newName = inputText
        val originFile = currentFile

        if (callback == null || TextUtils.isEmpty(newName) || newName.isBlank()) {
            onInputInvalid()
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
                (binding as RenameBinding).wrongLl.visibility = View.VISIBLE
                onInputInvalid()
                return
            }
            callback.onDialogDismissed(this)
            return
        }
        callback.onDialogDismissed(this)
    }

    /** The name the file had when the dialog opened (the folder screen's rename sets it). */
    var originalFile: String? = null
}
