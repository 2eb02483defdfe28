package billing

import com.android.billingclient.api.Purchase

/**
 * 支付返回信息
 */
data class BillingPurchaseInfo (val productId: String, val purchase: Purchase?)
