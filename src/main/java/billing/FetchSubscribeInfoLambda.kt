/*
 * Checks support for subscriptions and for the "fff" feature, stores both flags on billingConfig,
 * and only when both hold loads details for "pdf_reader_pro" and publishes its ProductInfo to
 * billingConfig.subscriptions, falling back to ProductCatalog.proProductInfo. getProductInfo
 * builds that ProductInfo by picking base and trial offers by plan id, offer id and tag. A
 * SubscribeInfoTask then runs on the IO dispatcher in every case.
 */
package billing

import billing.model.ProductPlan
import billing.model.ProductCatalog
import billing.model.ProductInfo
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import billingcore.BillingClientManager
import java.util.Locale

@Suppress("FunctionName")
internal suspend fun BillingRepository.fetchSubscribeInfoLambda() {
    val isSupportSubscribe = BillingErrors.awaitSubscriptions(application)
    // The two support checks run one after the other, and the second starts only once the first
    // has returned.
    val isSupportBilling5Query = suspendCancellableCoroutine<Boolean> {
        BillingClientManager.instance().checkFeatureSupported(application, "fff", SubscriptionCheckCallback(it))
    }
    billingConfig.isReady = isSupportSubscribe
    billingConfig.isEnabled = isSupportBilling5Query
    log("fetchSubscribeInfo isSupportSubscribe: $isSupportSubscribe isSupportBilling5Query: $isSupportBilling5Query")
    val isSupported = isSupportSubscribe && isSupportBilling5Query
    // The entrance flag is also written when support is missing, so it can be switched back off.
    billingConfig.entranceEnabled.update { isSupported }
    if (isSupported) {
        val list = suspendCancellableCoroutine<List<ProductDetails>> {
            BillingClientManager.instance().queryDetails(
                application,
                listOf("pdf_reader_pro"),
                SubscriptionProductDetailsQuery(it)
            )
        }
        // An empty query result keeps the earlier productDetailsList, so details loaded before
        // remain available for the lookup below.
        if (list.isNotEmpty()) {
            productDetailsList.apply {
                clear()
                addAll(list)
            }
        }
        billingConfig.subscriptions.update {
            // Falls back to the catalog default when the product is absent from the list.
            productDetailsList.find {
                it.productId == "pdf_reader_pro"
            }?.getProductInfo() ?: ProductCatalog.proProductInfo
        }
    }
    log("fetchSubscribeInfo productInfo: ${billingConfig.subscriptions.value}")
    withContext(Dispatchers.IO) {
        SubscribeInfoTask("fetchSubscribeInfo", false).execute()
    }
}

// Builds the product info from the monthly, yearly and yearly trial offers.
private fun ProductDetails.getProductInfo(): ProductInfo {
    val offers = subscriptionOfferDetails
    val monthOffer = offers?.find {
        // A base offer needs a null offerId and its base tag, so promotional offers on the same
        // plan are skipped.
        it.basePlanId == "p1m" && it.offerId == null && it.offerTags.find { tag -> tag == "p1m-base" } != null
    }
    val yearOffer = offers?.find {
        it.basePlanId == "p1y" && it.offerId == null && it.offerTags.find { tag -> tag == "p1y-base" } != null
    }
    // Trial offers are matched by offer id only, and their plans reuse the yearly base price.
    val yearTrial3dOffer = offers?.find { it.basePlanId == "p1y" && it.offerId == "3d-free-trial" }
    val yearTrial7dOffer = offers?.find { it.basePlanId == "p1y" && it.offerId == "7d-free-trial" }
    val monthPhase = monthOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)
    val yearPhase = yearOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)
    // Yearly saving compared to twelve monthly payments
    val monthPrice = monthPhase?.priceAmountMicros
    // For example, a monthly price of 5,000,000 micros and a yearly price of 30,000,000 micros
    // give 1 - 30/60 = 0.5, which becomes "50%". A missing phase or a zero monthly price yields
    // "58%".
    val discount = if (monthPhase != null && yearPhase != null && monthPrice != null && monthPrice > 0L) {
        String.format(
            Locale.ROOT,
            "%d%%",
            Math.round((1 - yearPhase.priceAmountMicros / (monthPrice * 12.0)) * 100)
        )
    } else {
        "58%"
    }
    val items = ArrayList<ProductPlan>()
    if (monthOffer != null && monthPhase != null) {
        items.add(
            ProductPlan(
                PeriodType.MONTH,
                monthOffer.offerToken,
                monthPhase.formattedPrice,
                "0",
                monthPhase.priceAmountMicros
            )
        )
    }
    if (yearOffer != null && yearPhase != null) {
        val yearPrice = yearPhase.formattedPrice
        items.add(
            ProductPlan(PeriodType.YEAR, yearOffer.offerToken, yearPrice, "0", yearPhase.priceAmountMicros)
        )
        // Trial plans are added only when the yearly base offer exists, so the list order is
        // month, year, 3-day trial, 7-day trial.
        if (yearTrial3dOffer != null) {
            items.add(
                ProductPlan(
                    PeriodType.YEAR_TRIAL_3D,
                    yearTrial3dOffer.offerToken,
                    yearPrice,
                    "3",
                    yearPhase.priceAmountMicros
                )
            )
        }
        if (yearTrial7dOffer != null) {
            items.add(
                ProductPlan(
                    PeriodType.YEAR_TRIAL_7D,
                    yearTrial7dOffer.offerToken,
                    yearPrice,
                    "7",
                    yearPhase.priceAmountMicros
                )
            )
        }
    }
    // The list is empty when no base offer matched.
    return ProductInfo(productId, discount, items)
}
