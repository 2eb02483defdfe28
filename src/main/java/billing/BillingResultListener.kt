/*
 * Turns purchase-flow callbacks into events sent through BillingRepository.sendPurchaseEvent, with
 * no caller suspended on them. Failures become a SubscriptionEvent that carries a
 * BillingException, and updates become a PurchaseEvent.
 */
package billing

import billing.error.BillingException
import billing.model.IapEvent
import billing.model.PurchaseResult
import billingcore.BillingClientManager
import billingcore.listener.PurchaseListener
import com.android.billingclient.api.Purchase

class BillingResultListener  : PurchaseListener {

    override fun onPurchaseFailed(s: String?) {
        // Uses the same marker table as BillingErrors.buildBillingError, plus two further checks
        // that give 2003 and 2002. An unmatched or null message gets the fixed code 2001 rather
        // than a code chosen by the caller.
        val exception = if (s != null && s.contains(BillingClientManager.keyword(3))) {
            BillingException(2007, s)
        } else if (s != null && s.contains(BillingClientManager.keyword(-3))) {
            BillingException(2005, s)
        } else if (s != null && s.contains(BillingClientManager.keyword(-1))
            || s != null && s.contains(BillingClientManager.keyword(2))) {
            BillingException(2006, s)
        } else if (s != null && s.contains("12 #")) {
            BillingException(2004, s)
        } else if (s != null && s.contains(BillingClientManager.keyword(7))) {
            BillingException(2003, s)
        } else if (s != null && s.contains(BillingClientManager.keyword(1))) {
            BillingException(2002, s)
        } else {
            BillingException(2001, s ?: "")
        }
        BillingRepository.sendPurchaseEvent(IapEvent.SubscriptionEvent(exception))
    }

    override fun onPurchasesUpdated(list: List<Purchase>?) {
        // Success depends on whether any purchase is PURCHASED, and this is checked apart from the
        // SKU scan below. So the result can report success with null info, or carry info for a
        // purchase that is not in the PURCHASED state.
        val purchase = list?.firstOrNull { it?.purchaseState == Purchase.PurchaseState.PURCHASED }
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
        val event = IapEvent.PurchaseEvent(PurchaseResult(purchase != null, purchaseInfo))
        BillingRepository.sendPurchaseEvent(event)
    }

    override fun onFailure(s: String?) {
        // Failures outside the purchase flow go through buildBillingError, with 1007 as the code
        // for messages that match no marker.
        val exception = BillingErrors.buildBillingError(1007, s)
        BillingRepository.sendPurchaseEvent(IapEvent.SubscriptionEvent(exception))
    }

}
