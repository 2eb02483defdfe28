package app.widget.pinshortcut

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import app.ixmeren.ActionInvoker
import app.pdf.actions.BaseDocumentActivity
import app.pdfviewer.ViewUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pdf.convert.handlers.ViewFactory
import ui.permission.HomeScreenPermissionDialog
import ui.permission.PermissionDialog

class DialogFlowContinuation(
    private val state: RationaleState,
    private val context: BaseDocumentActivity,
    private val rationaleDialog: PermissionDialog,
    private val helper: RationaleDialogHandler
) {
    suspend fun invoke(flow: ProducerScope<Boolean>) {
        var dialog: HomeScreenPermissionDialog? = HomeScreenPermissionDialog(context)
        state.dialog = dialog
        state.resumed = false
        state.started.set(true)

        state.finished.set(false)

        val lifecycle = context.lifecycle
        // Lifecycle events, delivered on Dispatchers.Main.immediate
        val eventFlow = lifecycle.eventFlow

        val collector = JobStateCollector(state, context, rationaleDialog, flow)
        val onEachFlow = eventFlow.onEach(collector::invoke)

        val scope = ViewUtils.getOrCreateScope(context)
        val job = onEachFlow.launchIn(scope)

        dialog = state.dialog as HomeScreenPermissionDialog?
        val holder = CancelFlagHolder(state, context, helper, rationaleDialog, flow)
        dialog?.callback = holder

        dialog?.show()

        val actionRunner = ViewFactory(job, 8)
        flow.awaitClose { actionRunner.invoke() }
    }

    class CancelFlagHolder(
        val state: RationaleState,
        val context: BaseDocumentActivity,
        val helper: RationaleDialogHandler,
        val rationaleDialog: PermissionDialog,
        val flow: ProducerScope<Boolean>
    ) {
        /** Cleared when the sheet closes without its confirm button (HomeScreenPermissionDialog): the request's started flag. */
        val flag: java.util.concurrent.atomic.AtomicBoolean
            get() = state.started
    }

    class JobStateCollector(
        private val state: RationaleState,
        private val context: BaseDocumentActivity,
        private val rationaleDialog: PermissionDialog,
        private val flow: ProducerScope<Boolean>
    ) {
        fun invoke(event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (state.resumed) return

                // Dispatch present
                val invoker = ActionInvoker(2, state, flow)
                RationaleState.present(state, context, rationaleDialog, invoker)
            }
        }
    }
}
