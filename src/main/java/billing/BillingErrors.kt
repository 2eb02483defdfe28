/*
 * Turns billing failure messages into BillingException codes and bridges the feature-support check
 * into a suspending call. awaitSubscriptions suspends until its SubscriptionCheckCallback resumes
 * it once, and failures sent through resumeWithError are mapped by buildBillingError before
 * resuming.
 */
package billing

import android.app.Application
import billing.error.BillingException
import billingcore.BillingClientManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

object BillingErrors {
    fun <T> resumeWithError(emitter: CancellableContinuation<T>, billingError: String?, code: Int) {
        // A continuation that is no longer active is left alone, so a late failure is dropped
        // instead of resuming it a second time.
        if (emitter.isActive) {
            val error = buildBillingError(code, billingError)
            emitter.resumeWithException(error)
        }
    }

    suspend fun awaitSubscriptions(mActivity: Application): Boolean {
        return suspendCancellableCoroutine<Boolean> { emitter ->
            val BillingClientManager = BillingClientManager.getInstance()
            val listener = SubscriptionCheckCallback(emitter)
            // The check runs while holding the manager instance's lock. The listener later resumes
            // the coroutine with the Boolean result, or with an error that uses code 1002 for
            // unmarked messages.
            synchronized(BillingClientManager) {
                BillingClientManager.checkFeatureSupported(mActivity, "subscriptions", listener)
            }
        }
    }

    // Known response markers in the message get fixed error codes; any other message keeps resultCode.
    fun buildBillingError(resultCode: Int, message: String?): BillingException {
        // Branches are tried from top to bottom, so a message that matches several markers gets
        // the first code. For example, a null message falls through to else and becomes
        // BillingException(resultCode, "").
        return when {
            message != null && message.contains(BillingClientManager.keyword(3)) -> {
                BillingException(2007, message)
            }
            message != null && message.contains(BillingClientManager.keyword(-3)) -> {
                BillingException(2005, message)
            }
            message != null && message.contains(BillingClientManager.keyword(-1))
                    || message != null && message.contains(BillingClientManager.keyword(2)) -> {
                BillingException(2006, message)
            }
            message != null && message.contains("12 #") -> {
                BillingException(2004, message)
            }
            else -> {
                BillingException(resultCode, message?:"")
            }
        }
    }
}
