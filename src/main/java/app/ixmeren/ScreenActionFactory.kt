package app.ixmeren

import app.function.NoArgFunction
import app.support.PasswordDialogController

/**
 * A screen's step run when asked. Kind 8 (PasswordDialogController.retryRunnable, the "can't open"
 * FAQ prompt's retry): the controller opens its document again, with the password and listener it had.
 */
class ScreenActionFactory(val target: Any?, val kind: Int) : NoArgFunction {
    override fun invoke(): Any? {
        val controller = target as PasswordDialogController
        val listener = controller.listener ?: return Unit
        controller.openDocument(controller.filePath, controller.savedPassword, controller.fromPath, listener)
        return Unit
    }
}
