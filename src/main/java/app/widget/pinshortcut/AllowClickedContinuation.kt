package app.widget.pinshortcut

import app.font.ActionDispatcher
import app.pdf.actions.BaseDocumentActivity
import kotlinx.coroutines.channels.ProducerScope
import ui.permission.PermissionDialog

class AllowClickedContinuation(
    private val state: RationaleState,
    private val context: BaseDocumentActivity,
    private val rationaleDialog: PermissionDialog,
    private val resultFlow: ProducerScope<Boolean>
) {
    suspend fun invoke() {
        val invoker = ActionDispatcher(resultFlow, 12)
        RationaleState.present(state, context, rationaleDialog, invoker)
    }
}
