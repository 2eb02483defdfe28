package app.widget.pinshortcut

import kotlinx.coroutines.flow.FlowCollector

class TryInstallIconLambda : suspend (FlowCollector<InstallResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<InstallResult>) {
        // Nothing is emitted before the install result.
    }
}
