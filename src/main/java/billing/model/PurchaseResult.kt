package billing.model

import billing.BillingPurchaseInfo

/** How a purchase flow ended: whether a purchase went through, and the app's own purchase among them. */
data class PurchaseResult(val isPurchased: Boolean, val purchaseInfo: BillingPurchaseInfo?)
