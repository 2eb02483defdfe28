package app.widget.pinshortcut

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import ui.permission.PermissionDialog
import kotlin.coroutines.Continuation

// The steps of the pin request's flows (ShortcutHelper, ShortcutInstaller, ShortcutLauncher), each
// handing its value to the continuation function of this package that does the work.

/** Keeps each lifecycle event of the screen (the screen's own record). */
class HostCollector(val list: MutableList<Lifecycle.Event>, c: Continuation<*>?) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) = AddToListContinuation(list as ArrayList<Lifecycle.Event>, event)
}

/** Keeps each lifecycle event seen during the request. */
class ShortcutCollector(val list: MutableList<Lifecycle.Event>, c: Continuation<*>?) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) = ResumeFlowAddContinuation(list as ArrayList<Lifecycle.Event>, event)
}

/** False from the pause that the launcher's dialog brings. */
class ShortcutNullifier(arity: Int, c: Continuation<*>?) : suspend (Lifecycle.Event) -> Boolean {
    override suspend fun invoke(event: Lifecycle.Event): Boolean = ResumeFlowPauseContinuation(event)
}

/** Logs each event from the pause on. */
class ShortcutFilter(arity: Int, c: Continuation<*>?) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) = ResumeFlowLogContinuation(event)
}

/** After a second, whether no pause came. */
class ShortcutListFlow(val list: MutableList<Lifecycle.Event>, c: Continuation<*>?) : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>) = TimeoutFlowContinuation(collector, list as ArrayList<Lifecycle.Event>)
}

/** Fails the wait when no pause came. */
class ShortcutDefault(arity: Int, c: Continuation<*>?) : suspend (Boolean) -> Unit {
    override suspend fun invoke(timedOut: Boolean) = TimeoutFlowErrorContinuation(timedOut)
}

/** The screen came back after the dialog: the answer is the (false) time-out flag. */
class ShortcutZip(arity: Int, c: Continuation<*>?) : suspend (Lifecycle.Event, Boolean) -> Boolean {
    override suspend fun invoke(event: Lifecycle.Event, timedOut: Boolean): Boolean = timedOut
}

/** A failed wait: true when it timed out. */
class ShortcutFinal(arity: Int, c: Continuation<*>?) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: Throwable) = IsTimeoutContinuation(collector, error)
}

/** Shows the result of the request; a request that brought no dialog runs the permission rationale. */
class ShortcutBootstrap(
    val activity: AppCompatActivity,
    val listener: InstallCallback?,
    val launchAction: ShortcutLauncher,
    c: Continuation<*>?
) : suspend (InstallResult) -> Unit {
    override suspend fun invoke(result: InstallResult) =
        TryInstallIconContinuation(activity, listener!!) { launchAction.invoke() }.invoke(result)
}

/** Logs a failed request. */
class TryInstallIconCompletion(arity: Int, c: Continuation<*>?) : suspend (FlowCollector<InstallResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<InstallResult>, error: Throwable) =
        TryInstallIconErrorContinuation().invoke(error)
}

/**
 * The permission rationale's answer (true: allowed). Its body is DialogFlowContinuation, which stays
 * out of the build (its resume step is the mixed app.ixmeren.ActionInvoker, kind 2): until it
 * compiles the rationale closes without an answer.
 */
class ShortcutCallbackProducer(
    val state: RationaleState,
    val activity: AppCompatActivity,
    val permission: PermissionDialog,
    val helper: RationaleDialogHandler?,
    c: Continuation<*>?
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        scope.close()
    }
}

/** Hands the rationale's answer on: allowed, the request runs again; refused, the failure shows. */
class ShortcutLauncherFlow(
    val path: String,
    val activity: AppCompatActivity,
    val state: RationaleState,
    val helper: RationaleDialogHandler?,
    val callback: InstallCallback?,
    c: Continuation<*>?
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(accepted: Boolean) =
        ShowRationaleContinuation(path, activity, state, helper!!, callback!!).invoke(accepted)
}
