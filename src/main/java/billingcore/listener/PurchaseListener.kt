package billingcore.listener

import com.android.billingclient.api.Purchase

/** Told how a purchase flow or a purchase query ended; failures carry "code # message". */
interface PurchaseListener {
    fun onPurchasesUpdated(list: List<Purchase>?)

    fun onPurchaseFailed(s: String?)

    fun onFailure(s: String?)
}
