/*
 * Keeps billing state in a preferences-backed singleton: two stored booleans and a stored string,
 * plus in-memory state flows that screens observe. The entitlement flag lives in a preference and
 * is mirrored into premiumFlow by setReady, which also clears the purchases flow once entitlement
 * is gone. Most flows are created lazily, and getters such as purchases return the lazy's value,
 * so the first read of one creates it.
 */
package app.billing.config

import com.chibatching.kotpref.KotprefModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow as BooleanStateFlow
import kotlinx.coroutines.flow.update
import billing.BillingPurchaseInfo
import billing.model.ProductInfo
import billing.model.SubscriptionInfoResponse
import ads.request.StringDecoder.StringCodec

object BillingConfig : KotprefModel() {
    override val kotprefName = StringCodec.decode("U2lcbCtuLV8kbwZmJmc=", "KjSaKL5g")

    private val entranceFlow =
        lazy { BooleanStateFlow(canPurchase()) }

    val purchases: BooleanStateFlow<SubscriptionInfoResponse?>
        get() = purchasesFlow.value

    private val purchasesFlow =
        lazy { BooleanStateFlow<SubscriptionInfoResponse?>(null) }

    val entranceEnabled: BooleanStateFlow<Boolean>
        get() = entranceFlow.value
    val subscriptions: BooleanStateFlow<ProductInfo?>
        get() = trialFlow.value

    private val trialFlow =
        lazy { BooleanStateFlow<ProductInfo?>(null) }

    private val textProperty = booleanPref(false, key = StringCodec.decode("ADU3", "fIqr0750"))
    /**
     * Lazy so that its starting value, read from hasEntitlement, waits for first access; an eager
     * read here would run before readyProperty below is initialized.
     */
    @JvmField
    val premiumFlow =
        lazy { BooleanStateFlow(hasEntitlement()) }

    fun hasEntitlement() = readyState
    private val tagProperty = stringPref(StringCodec.decode("ADYy", "hufnGab5"))
    private val offersFlow =
        lazy { BooleanStateFlow(false) }

    private val readyProperty = booleanPref(false, key = StringCodec.decode("SDU3", "hjVNbYOg"))

    /**
     * With replay = 2, a new collector first receives the last two values emitted.
     */
    @JvmField
    val promoFlow =
        lazy { MutableSharedFlow<Boolean>(replay = 2) }

    private val rewardsFlow =
        lazy { BooleanStateFlow<Int?>(null) }

    @JvmField var isReady = true
    private val configFlow =
        lazy { BooleanStateFlow("") }

    private val billingEntranceConfig =
        lazy { BooleanStateFlow(false) }

    private val billingStatusFlow =
        lazy { BooleanStateFlow<Int?>(null) }

    @JvmField var isEnabled = true
    fun setTag(t: String) {
        tagValue = t
    }

    private var tagValue: String by tagProperty

    /** The offer a purchase is to be launched for (BillingRepository.launchPurchaseFlow). */
    val tag: String
        get() = tagValue

    /** The app's own purchase as the last purchase query found it, or null. */
    val subscriptionFlow = BooleanStateFlow<BillingPurchaseInfo?>(null)

    var textValue by textProperty

    private var readyState by readyProperty

    /**
     * readyState is written first so that hasEntitlement returns the new value to both later
     * steps; setReady(false), for example, leaves premiumFlow at false and purchases at null.
     */
    fun setReady(ready: Boolean) {
        readyState = ready
        premiumFlow.value.update { hasEntitlement() }
        if (!hasEntitlement()) {
            purchases.update { null }
        }
    }

    fun canPurchase() = true

    /**
     * Yields true only when premium is active, trial is not, and config is ready; any other
     * combination returns false at the first check that fails.
     */
    class EntranceCondition() {
        suspend operator fun invoke(
            isPremiumActive: Boolean,
            isTrialActive: Boolean,
            isConfigReady: Boolean,
        ): Boolean {
            if (!isPremiumActive) return false
            if (isTrialActive) return false
            if (!isConfigReady) return false
            return true
        }
    }

    /** The context billing work runs in (lambdas.MainFactory's last kind makes a scope from it). */
    fun current(): kotlin.coroutines.CoroutineContext = kotlinx.coroutines.Dispatchers.IO

    /** The offers flow (BackgroundExecutorFactory kind 4 hands it out read-only). */
    val offers: Lazy<BooleanStateFlow<Boolean>>
        get() = offersFlow
}
