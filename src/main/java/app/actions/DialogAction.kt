package app.actions

import app.support.PasswordDialogController

/**
 * A step posted on a dialog's owner; [kind] picks it. Kind 20 (PdfActionRunner kind 9 makes it, the
 * controller posts it 10 s into a save): the progress title moves on to its second label.
 */
class DialogAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        val controller = target as PasswordDialogController
        controller.title = controller.labels[1]
    }
}
