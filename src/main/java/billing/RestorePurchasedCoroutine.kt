/*
 * Restores purchase state by running two billing feature checks in turn, storing their results in
 * the shared billingConfig, then forcing a refresh of subscription info. Any exception ends the
 * flow with callback.onFinished(). On success, a RestoreSyncRunnable is launched in the activity's
 * scope if purchasing is possible and an entitlement exists; otherwise the flow ends with
 * onFinished().
 */
package billing

import app.billing.callbacks.RestoreListener
import app.billing.callbacks.RestoreSyncRunnable
import app.pdfviewer.ViewUtils
import billingcore.BillingClientManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun restorePurchased(callback: RestoreListener) {
    val result = runCatching {
        // Each check suspends until SubscriptionCheckCallback resumes the continuation with a
        // boolean, so the second check starts only after the first has answered.
        val isSupportSubscribe = suspendCancellableCoroutine {
            BillingClientManager.getInstance().checkFeatureSupported(BillingRepository.application, "subscriptions", SubscriptionCheckCallback(it))
        }
        val isSupportBilling5Query = suspendCancellableCoroutine {
            BillingClientManager.getInstance().checkFeatureSupported(BillingRepository.application, "fff", SubscriptionCheckCallback(it))
        }
        BillingRepository.billingConfig.isReady = isSupportSubscribe
        BillingRepository.billingConfig.isEnabled = isSupportBilling5Query
        BillingRepository.log("restorePurchased isSupportSubscribe: $isSupportSubscribe isSupportBilling5Query: $isSupportBilling5Query")
        // The entrance is enabled only when both checks pass, so true and false gives false.
        BillingRepository.billingConfig.entranceEnabled.update { isSupportSubscribe && isSupportBilling5Query }
        BillingRepository.fetchSubscribeInfoForced("restorePurchased")
    }
    // runCatching catches any thrown exception, including cancellation, so a failed step still
    // reaches onFinished.
    if (result.isFailure) callback.onFinished()
    result.onSuccess {
        if (BillingRepository.billingConfig.canPurchase()) {
            if (BillingRepository.billingConfig.hasEntitlement()) {
                val activity = callback.activity
                // When an entitlement exists, onFinished is not called from this path, and nothing
                // is launched if the activity's scope is no longer active.
                if (ViewUtils.scopeOf(activity).isActive) {
                    ViewUtils.scopeOf(activity).launch(block = RestoreSyncRunnable(activity))
                }
            } else {
                callback.onFinished()
            }
        } else {
            callback.onFinished()
        }
    }
}
