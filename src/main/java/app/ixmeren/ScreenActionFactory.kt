package app.ixmeren

import app.function.NoArgFunction
import app.support.PasswordDialogController

/**
 * A screen's step run when asked. Kind 8 (PasswordDialogController.retryRunnable, the "can't open"
 * FAQ prompt's retry): the controller opens its document again, with the password and listener it had.
 * Kind 2 (DispatchRunnable2's OpenLinkDialog: no app opens the link): the screen stays.
 */
class ScreenActionFactory(val target: Any?, val kind: Int) : NoArgFunction {
    override fun invoke(): Any? = when (kind) {
        8 -> {
            val controller = target as PasswordDialogController
            controller.listener?.let { controller.openDocument(controller.filePath, controller.savedPassword, controller.fromPath, it) }
            Unit
        }
        2 -> Unit
        else -> error("ScreenActionFactory kind $kind is not written")
    }
}
