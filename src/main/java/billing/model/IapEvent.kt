package billing.model

import billing.error.BillingException

/** What BillingRepository's purchase events carry: a purchase flow's result, or a billing failure. */
sealed class IapEvent {
    data class PurchaseEvent(val purchaseResult: PurchaseResult) : IapEvent()

    data class SubscriptionEvent(val subscription: BillingException) : IapEvent()
}
