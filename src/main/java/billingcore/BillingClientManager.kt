/*
 * Keeps one lazily built BillingClient that every request shares. Each public call goes through
 * connected, which builds the client on first use, runs the request at once while the client is
 * ready, and otherwise starts a connection and runs it only when setup reports OK. Successful
 * product queries store their ProductDetails in queriedDetails, one entry per product ID, so the
 * offer-based launchBillingFlow can later find the product an offer token belongs to. A launched
 * purchase flow parks its listener in purchaseListener, and the store's onPurchasesUpdated
 * callback hands the outcome to that listener once and then clears it.
 */
package billingcore

import android.app.Activity
import android.content.Context
import android.util.Log
import billing.BillingResultListener
import billing.SubscriptionProductDetailsQuery
import billing.model.PurchaseResult
import billingcore.listener.FeatureSupportListener
import billingcore.listener.ProductDetailsListener
import billingcore.listener.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's one connection to Google Play Billing: connects on first use, queries subscription
 * products and purchases, and runs the purchase flow. Failures reach the listeners as
 * " <response code> # <message>", which [keyword] matches.
 */
class BillingClientManager private constructor() : PurchasesUpdatedListener {

    companion object {
        private const val TAG = "BillingClientManager"
        /**
         * Built when the companion is initialised; getInstance and instance both return this same
         * object.
         */
        private val INSTANCE = BillingClientManager()

        @JvmStatic
        fun getInstance(): BillingClientManager = INSTANCE

        @JvmStatic
        fun instance(): BillingClientManager = INSTANCE

        /**
         * The start of a failure message for the given response code. The leading space keeps one
         * code's marker out of another's ("3 #" is inside "-3 #", "2 #" inside "12 #").
         */
        @JvmStatic
        fun keyword(code: Int): String = " $code #"

        /**
         * Gives keyword plus the store's debug text, so response code 3 with "Billing unavailable"
         * becomes " 3 # Billing unavailable", leading space included.
         */
        @JvmStatic
        fun message(result: BillingResult): String = keyword(result.responseCode) + " " + result.debugMessage

        @JvmStatic
        fun logAction(context: Context, action: String) {
            Log.d(TAG, action)
        }
    }

    /**
     * Null until the first request, and set back to null when the service disconnects, so the next
     * request builds a fresh client.
     */
    private var client: BillingClient? = null
    /**
     * The listener of the flow last launched; a later launch replaces one still waiting, and
     * onPurchasesUpdated clears it after use.
     */
    private var purchaseListener: PurchaseListener? = null
    /**
     * Read and written only under its own lock, because the store's query callbacks add to it
     * while launchBillingFlow searches it.
     */
    private val queriedDetails = mutableListOf<ProductDetails>()

    /**
     * The block receives a client that is ready, while onFailure receives setup failures and
     * disconnects as keyword-prefixed messages.
     */
    private fun connected(context: Context, onFailure: (String) -> Unit, block: (BillingClient) -> Unit) {
        // Uses the application context, so the client outlives no activity, and registers this
        // manager as the listener for purchase updates.
        val current = client ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
            .also { client = it }
        // With a ready client the request runs synchronously on the caller's thread, without
        // waiting for a connection.
        if (current.isReady) {
            block(current)
            return
        }
        current.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    block(current)
                } else {
                    onFailure(message(billingResult))
                }
            }

            // Clearing client stops later calls from reusing the dropped connection; the waiting
            // request fails with " -1 # disconnected".
            override fun onBillingServiceDisconnected() {
                client = null
                onFailure(keyword(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) + " disconnected")
            }
        })
    }

    /** Looks up the given subscription products. */
    fun queryDetails(context: Context, productIds: List<String>, listener: ProductDetailsListener) {
        // Connection failures go to the same onFailure as a failed query, so the caller sees one
        // failure path.
        connected(context, listener::onFailure) { billingClient ->
            val products = productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingClient.queryProductDetailsAsync(params) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Removing and then adding replaces a product that was queried again instead
                    // of duplicating it: holding A and B, a result of B' leaves A and B'.
                    synchronized(queriedDetails) {
                        // A null list makes any() yield null, which is not true, so nothing is
                        // removed.
                        queriedDetails.removeAll { old -> list?.any { it.productId == old.productId } == true }
                        queriedDetails.addAll(list ?: emptyList())
                    }
                    // The listener always receives a list; a null result from the store arrives as
                    // an empty one.
                    listener.onProductDetails(list ?: emptyList())
                } else {
                    listener.onFailure(message(result))
                }
            }
        }
    }

    /** Asks for the subscriptions the user holds. */
    fun queryPurchases(context: Context, listener: PurchaseListener) {
        connected(context, listener::onFailure) { billingClient ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Query failures reach onFailure, never onPurchaseFailed, which is kept for
                    // the purchase flow.
                    listener.onPurchasesUpdated(purchases)
                } else {
                    listener.onFailure(message(result))
                }
            }
        }
    }

    /** Starts the store's purchase flow for one offer of a product; the listener hears the outcome. */
    fun launchBillingFlow(activity: Activity, details: ProductDetails, offerToken: String, listener: PurchaseListener) {
        // The listener is stored only once the connection is up, so a failed setup leaves any
        // earlier waiting listener in place.
        connected(activity, listener::onFailure) { billingClient ->
            purchaseListener = listener
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .build()
            // A non-OK launch is only logged; the listener is not called here and stays set until
            // onPurchasesUpdated.
            val result = billingClient.launchBillingFlow(activity, params)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                logAction(activity, "launchBillingFlow " + message(result))
            }
        }
    }

    /** BillingRepository's form of [queryDetails]: suspends until the store answers; a failure throws. */
    suspend fun queryProductDetails(context: Context, productIds: List<String>): List<ProductDetails> =
        suspendCancellableCoroutine { continuation ->
            queryDetails(context, productIds, SubscriptionProductDetailsQuery(continuation))
        }

    /** Asks the store whether it supports a billing feature ("subscriptions", "fff"...). */
    fun checkFeatureSupported(context: Context, feature: String, listener: FeatureSupportListener) {
        connected(context, listener::onFailure) { billingClient ->
            val result = billingClient.isFeatureSupported(feature)
            listener.onResult(result.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }

    /**
     * BillingRepository's form of [launchBillingFlow]: an offer of a product queried before; the
     * outcome is posted to BillingRepository's purchase events ([BillingResultListener]).
     */
    fun launchBillingFlow(activity: Activity, offer: ProductDetails.SubscriptionOfferDetails, result: PurchaseResult) {
        // Needs a product queried earlier: it matches on the offer token across each stored
        // product's offers.
        val details = synchronized(queriedDetails) {
            queriedDetails.firstOrNull { pd -> pd.subscriptionOfferDetails?.any { it.offerToken == offer.offerToken } == true }
        }
        if (details == null) {
            // An unknown token ends the purchase at once with " 4 # no product for the offer".
            BillingResultListener().onPurchaseFailed(keyword(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) + " no product for the offer")
            return
        }
        launchBillingFlow(activity, details, offer.offerToken, BillingResultListener())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Updates that arrive with no flow waiting are dropped.
        val listener = purchaseListener ?: return
        // Cleared before dispatch, so a listener that launches a new flow synchronously does not
        // have its own listener wiped afterwards.
        purchaseListener = null
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(purchases)
        } else {
            // Any non-OK code, user cancellation included, reaches onPurchaseFailed with that
            // code's keyword.
            listener.onPurchaseFailed(message(billingResult))
        }
    }
}
