package billing.model

/** The subscription product with the plans the store offers for it and the yearly discount label. */
data class ProductInfo(
    val productId: String,
    val discount: String,
    val plans: List<ProductPlan>,
)
