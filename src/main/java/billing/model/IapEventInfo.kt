package billing.model

import com.android.billingclient.api.ProductDetails

/** A purchase waiting to be launched: the store offer the user chose. */
data class IapEventInfo(val subscriptionDetails: ProductDetails.SubscriptionOfferDetails?)
