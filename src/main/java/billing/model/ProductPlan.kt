package billing.model

import billing.PeriodType

/** One plan of the subscription: its period, the store's offer token, its price and its free-trial days. */
data class ProductPlan(
    val period: PeriodType,
    val offerToken: String,
    val priceText: String,
    val trialText: String,
    val priceMicros: Long,
)
