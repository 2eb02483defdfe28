package app.billing.callbacks

import ads.request.StringDecoder.AdHelpers
import kotlinx.coroutines.delay
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * 恢复购买逻辑的后续流程。
 *
 * 显示提示：Toast + 事件日志，finish 当前界面。
 */
private suspend fun BaseSubscriptionActivity.restoreSubscribeCoroutine() {
    showToast(getString(R.string.glob_res_subscribe_restored), showAsImportantIf = true)
    logPurchaseEvent(AdHelpers.decodeString("AGVz","OFjTXVwr"))
    fromTrial = false
    // One-second wait after the toast and the event log keeps the message visible before the
    // screen closes.
    delay(1000L)
    finish()
}

/** The coroutine `restorePurchased` launches on the screen once the store reports the subscription held: the steps above. */
class RestoreSyncRunnable(val activity: BaseSubscriptionActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.restoreSubscribeCoroutine()
}
