package app.callbacks3

import android.app.Dialog
import pdf.reader.pdfviewer.pdfeditor.databinding.DialogPermissionBinding

/** A lazy value chosen by [kind]; kind 1: the office viewer's link prompt found no app for the link (the screen stays); kind 10: PermissionDialog's views. Its other kinds' callers are not in the build. */
class MultiCaseSupplier(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> Unit
        10 -> DialogPermissionBinding.inflate((target as Dialog).layoutInflater)
        else -> error("MultiCaseSupplier kind $kind is not written")
    }
}
