package billing

import billingcore.listener.ProductDetailsListener
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The product-details query's listener: resumes the suspended caller with the store's list, or
 * with the failure as an exception. A cancelled caller is not resumed.
 */
class SubscriptionProductDetailsQuery(
    private val continuation: CancellableContinuation<List<ProductDetails>>
) : ProductDetailsListener {

    override fun onProductDetails(list: List<ProductDetails>) {
        if (continuation.isActive) continuation.resume(list)
    }

    override fun onFailure(s: String?) {
        if (continuation.isActive) continuation.resumeWithException(IllegalStateException(s))
    }
}
