package app.billing.config

import CrashReporting.BooleanStateFlow
import CrashReporting.ConfigStore
import billing.model.ProductInfo
import billing.model.SubscriptionInfoResponse
import ads.request.StringDecoder.StringCodec
import prefs.newPrefDelegate
import prefs.newStringPrefDelegate

object BillingConfig : ConfigStore(StringCodec.decode("U2lcbCtuLV8kbwZmJmc=", "KjSaKL5g")) {

    private val entranceFlow =
        lazy { StateFlowBuffer.create(canPurchase()) }

    val purchases: BooleanStateFlow<SubscriptionInfoResponse?>
        get() = purchasesFlow.value

    private val purchasesFlow =
        lazy { StateFlowBuffer.create<SubscriptionInfoResponse?>(null) }

    val entranceEnabled: BooleanStateFlow<Boolean>
        get() = entranceFlow.value
    val subscriptions: BooleanStateFlow<ProductInfo?>
        get() = trialFlow.value

    private val trialFlow =
        lazy { StateFlowBuffer.create<ProductInfo?>(null) }

    private val textProperty = newPrefDelegate(false, key = StringCodec.decode("ADU3", "fIqr0750"))
    private val premiumFlow =
        lazy { StateFlowBuffer.create(hasEntitlement()) }

    fun hasEntitlement() = readyState
    private val tagProperty = newStringPrefDelegate(StringCodec.decode("ADYy", "hufnGab5"))
    private val offersFlow =
        lazy { StateFlowBuffer.create(false) }

    private val readyProperty = newPrefDelegate(false, key = StringCodec.decode("SDU3", "hjVNbYOg"))

    private val promoFlow =
        lazy { SharingController.loadAdaptiveEvents<Boolean>(numEvent = 2) }

    private val rewardsFlow =
        lazy { StateFlowBuffer.create<Int?>(null) }

    private var isReady = true
    private val configFlow =
        lazy { StateFlowBuffer.create("") }

    private val billingEntranceConfig =
        lazy { StateFlowBuffer.create(false) }

    private val billingStatusFlow =
        lazy { StateFlowBuffer.create<Int?>(null) }

    private var isEnabled = true
    fun setTag(t: String) {
        tagValue = t
    }

    private var tagValue: String by tagProperty

    private var textValue by textProperty

    private var readyState by readyProperty

    fun setReady(ready: Boolean) {
        readyState = ready
        premiumFlow.value.update { hasEntitlement() }
        if (!hasEntitlement()) {
            purchases.update { null }
        }
    }

    fun canPurchase() = true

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

}
