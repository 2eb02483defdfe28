/*
 * Bridges purchase listener callbacks into a CancellableContinuation<PurchaseResult>. All three
 * callbacks share the getAndSet flag, so the success path and both failure paths compete for a
 * single delivery. An update resumes the continuation with a PurchaseResult, and a failure resumes
 * it with a BillingException built from the message.
 */
package billing

import billing.error.BillingException
import billing.model.IapEvent
import billing.model.PurchaseResult
import billingcore.BillingClientManager
import billingcore.listener.PurchaseListener
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resumeWithException

// Delivers only the first callback; once the caller is no longer waiting it is posted as an event.
class OncePurchaseListener(@JvmField val emitter: CancellableContinuation<PurchaseResult>) : PurchaseListener {
    override fun onPurchasesUpdated(list: List<Purchase>?) {
        // getAndSet returns the old value, so only the first call that flips false to true gets
        // in. Any later onPurchaseFailed or onFailure call is then ignored.
        if (!getAndSet.getAndSet(true)) {
            val purchase = list?.firstOrNull {it?.purchaseState == Purchase.PurchaseState.PURCHASED }
            val skuList = ProductSkus.skus
            // first purchase that contains one of the app's products
            var purchaseInfo: BillingPurchaseInfo? = null
            if (list != null) {
                loop@ for (item in list) {
                    for (productId in item.products) {
                        if (skuList.contains(productId)) {
                            purchaseInfo = BillingPurchaseInfo(productId!!, item)
                            break@loop
                        }
                    }
                }
            }
            // success is true when any purchase is PURCHASED, while purchaseInfo comes from the
            // SKU scan. For example, a PENDING purchase of a listed SKU gives success false with
            // non-null info.
            val result = PurchaseResult(purchase != null, purchaseInfo)

            if (emitter.isActive) {
                emitter.resumeWith(Result.success(result))
            } else {
                BillingRepository.sendPurchaseEvent(IapEvent.PurchaseEvent(result))
            }
        }

    }



    override fun onPurchaseFailed(s: String?) {

        // The exception is built before the flag is checked, and its code table matches
        // BillingResultListener.onPurchaseFailed: 2001 is used when no marker matches.
        var e = if (s != null && s.contains(BillingClientManager.keyword(3))) {
            BillingException(2007, s)
        }else if (s != null && s.contains(BillingClientManager.keyword(-3))) {
            BillingException(2005, s)
        }else if (s != null && s.contains(BillingClientManager.keyword(-1))
            || s != null && s.contains(BillingClientManager.keyword(2))) {
            BillingException(2006, s)
        }else if (s != null && s.contains("12 #")) {
            BillingException(2004, s)
        }else if(s != null && s.contains(BillingClientManager.keyword(7))) {
            BillingException(2003, s)
        }else if(s != null && s.contains(BillingClientManager.keyword(1))) {
            BillingException(2002, s)
        }else {
            BillingException(2001, s?:"")
        }
        if (!getAndSet.getAndSet(true)) {
            if (emitter.isActive) {
                emitter.resumeWithException(e)
            } else {
                // When no caller is waiting, the failure is posted as a SubscriptionEvent, not a
                // PurchaseEvent.
                BillingRepository.sendPurchaseEvent(IapEvent.SubscriptionEvent(e))
            }
        }
    }

    override fun onFailure(s: String?) {
        if (!getAndSet.getAndSet(true)) {
            val e = BillingErrors.buildBillingError(1007, s)
            if (emitter.isActive) {
                emitter.resumeWithException(e)
            } else {
                BillingRepository.sendPurchaseEvent(IapEvent.SubscriptionEvent(e))
            }
        }
    }

    /**
     * Shared once-flag. Calling getAndSet on the AtomicReference makes the check and the set a
     * single atomic step, even across threads.
     */
    @JvmField
    val getAndSet = AtomicReference(false)

}
