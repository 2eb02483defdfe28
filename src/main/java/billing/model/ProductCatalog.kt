package billing.model

import billing.PeriodType
import com.android.billingclient.api.ProductDetails
import java.util.Locale

/** The subscription product the app sells, and how the store's offers map onto its plans. */
object ProductCatalog {
    const val PRO_PRODUCT_ID = "pdf_reader_pro"

    /** Shown until the store has answered: the product with no plans. */
    @JvmField
    val proProductInfo = ProductInfo(PRO_PRODUCT_ID, "58%", emptyList())

    /**
     * The plans of [details]: the monthly and yearly base plans ("p1m", "p1y") and the yearly
     * free-trial offers ("3d-free-trial", "7d-free-trial"); the discount compares twelve months
     * with one year.
     */
    @JvmStatic
    fun productInfoOf(details: ProductDetails): ProductInfo {
        val offers = details.subscriptionOfferDetails ?: emptyList()
        val monthOffer = offers.find { it.basePlanId == "p1m" && it.offerId == null }
        val yearOffer = offers.find { it.basePlanId == "p1y" && it.offerId == null }
        val yearTrial3d = offers.find { it.basePlanId == "p1y" && it.offerId == "3d-free-trial" }
        val yearTrial7d = offers.find { it.basePlanId == "p1y" && it.offerId == "7d-free-trial" }
        val monthPhase = monthOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)
        val yearPhase = yearOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)
        val monthPrice = monthPhase?.priceAmountMicros
        val discount = if (yearPhase != null && monthPrice != null && monthPrice > 0L) {
            String.format(Locale.ROOT, "%d%%", Math.round((1 - yearPhase.priceAmountMicros / (monthPrice * 12.0)) * 100))
        } else {
            proProductInfo.discount
        }
        val plans = ArrayList<ProductPlan>()
        if (monthOffer != null && monthPhase != null) {
            plans.add(ProductPlan(PeriodType.MONTH, monthOffer.offerToken, monthPhase.formattedPrice, "0", monthPhase.priceAmountMicros))
        }
        if (yearOffer != null && yearPhase != null) {
            val yearPrice = yearPhase.formattedPrice
            plans.add(ProductPlan(PeriodType.YEAR, yearOffer.offerToken, yearPrice, "0", yearPhase.priceAmountMicros))
            if (yearTrial3d != null) {
                plans.add(ProductPlan(PeriodType.YEAR_TRIAL_3D, yearTrial3d.offerToken, yearPrice, "3", yearPhase.priceAmountMicros))
            }
            if (yearTrial7d != null) {
                plans.add(ProductPlan(PeriodType.YEAR_TRIAL_7D, yearTrial7d.offerToken, yearPrice, "7", yearPhase.priceAmountMicros))
            }
        }
        return ProductInfo(details.productId, discount, plans)
    }
}
