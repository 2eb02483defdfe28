/*
 * Runs a purchase sync within BillingRepository.fetchTimeoutMillis. When the sync completes,
 * onCancel runs; when it times out, the null result triggers onFailure instead.
 */
package billing

import app.billing.callbacks.PurchaseCallback
import kotlinx.coroutines.withTimeoutOrNull

suspend fun checkSubscribeState(callback: PurchaseCallback?) {
    val timeOutMills = BillingRepository.fetchTimeoutMillis
    withTimeoutOrNull(timeOutMills) {
        BillingRepository.syncPurchases("checkSubscribeState", false)
        callback?.onCancel()
        "ok"
    } ?: callback?.onFailure()
}
