package restore

import com.android.billingclient.api.Purchase

/** The restore of a subscription the user already holds. */
object RestoreManager {
    interface RestoreListener {
        fun onRestoreSuccess(productId: String, purchase: Purchase)

        fun onRestoreEmpty()

        fun onRestoreFail(message: String)
    }
}
