package billingcore.listener

import com.android.billingclient.api.ProductDetails

/** Receives the products a details query found, or why it failed ("code # message"). */
interface ProductDetailsListener {
    fun onProductDetails(list: List<ProductDetails>)

    fun onFailure(s: String?)
}
