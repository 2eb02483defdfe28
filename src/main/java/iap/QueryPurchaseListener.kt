package iap

import android.content.Context
import app.convert.GuardedErrorReporter
import billingcore.BillingClientManager
import billingcore.listener.PurchaseListener
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CancellableContinuation

/**
 * Hands a purchase query's answer to the waiting coroutine that [reporter] guards; a failure is
 * reported through it once (1005 for the connection, 1006 for the query).
 */
class QueryPurchaseListener(
    val manager: BillingClientManager,
    val context: Context,
    val reporter: GuardedErrorReporter
) : PurchaseListener {
    @Suppress("UNCHECKED_CAST")
    override fun onPurchasesUpdated(list: List<Purchase>?) {
        val continuation = reporter.payload as CancellableContinuation<List<Purchase>?>
        if (!(reporter.flag as java.util.concurrent.atomic.AtomicReference<Boolean>).getAndSet(true) && continuation.isActive) {
            continuation.resumeWith(Result.success(list))
        }
    }

    override fun onPurchaseFailed(s: String?) {
        reporter.reportSecondaryError(s)
    }

    override fun onFailure(s: String?) {
        reporter.reportError(s)
    }
}
