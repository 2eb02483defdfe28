package app.widget.pinshortcut

import app.pdf.actions.BaseDocumentActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import shortcut.ShortcutType
import app.pdfviewer.ViewUtils

class ShortcutLauncher(
    val activity: BaseDocumentActivity,
    val path: String,
    val option: ProductDetailsCallback?,
    val listener: PdfActivity?,
    val callback: ShortcutCallback?
) : () -> Job? {

    override fun invoke(): Job? {
        val callbackValue = this.callback

        if (callbackValue == null) {
            return null
        }

        return callbackFlow(ShortcutCallbackProducer(callbackValue, this.activity, ShortcutType, this.option, null))
            .onEach(ShortcutLauncherFlow(this.path, this.activity, callbackValue, this.option, this.listener, null))
            .launchIn(ViewUtils.scopeOf(this.activity))
    }
}
