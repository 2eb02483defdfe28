package app.billing.callbacks

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.config.BillingConfig
import app.callbacks3.ActionClickListener
import app.callbacks3.PdfActionClickListener
import app.host.HostActivity
import app.state2.TypeViewModel
import billing.BillingRepository
import billing.checkSubscribeState
import kotlin.jvm.internal.Ref
import billing.error.BillingException
import billing.PeriodType
import billing.model.ProductCatalog
import billing.model.ProductInfo
import billing.model.IapEventInfo
import billing.model.ProductPlan
import billing.model.PurchaseResult
import billingcore.listener.ProductDetailsListener
import com.android.billingclient.api.ProductDetails
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import java.util.Locale

/**
 * The subscription screen: lists the plans the store offers for the pro product, starts the
 * store's purchase flow for the chosen plan through [BillingRepository], hears its purchase
 * events, and keeps the paid state ([BillingConfig]) to what the store reports.
 */
abstract class BaseSubscriptionActivity : HostActivity() {

    companion object {
        const val EXTRA_SOURCE = "source"

        /** The price per day of a plan of [days] days, in the currency of [priceText]. */
        @JvmStatic
        fun formatPrice(days: Int, priceMicros: Long, priceText: String): String {
            val currency = priceText.filter { !it.isDigit() && it != '.' && it != ',' && !it.isWhitespace() }
            return String.format(Locale.ROOT, "%s%.2f", currency, priceMicros / 1_000_000.0 / days)
        }
    }

    var source: String? = null
    var fromTrial = false
    var productInfo: ProductInfo = ProductCatalog.proProductInfo
    var productDetails: ProductDetails? = null
    /** The plan of the period picked (the view model's). */
    val selectedPlan: ProductPlan? get() = productInfo.plans.firstOrNull { it.period == getViewModel().state.value.selectType }
    var planList: LinearLayout? = null
    var statusText: TextView? = null
    /** The continue (subscribe) button, whose label the trial rule sets (TrialLabelUpdater). */
    var continueText: TextView? = null
    var syncJob: Job? = null
    var plansJob: Job? = null
    /** The plan chosen when the prices came (SkuPriceUpdater). */
    var defaultPeriod: PeriodType = PeriodType.YEAR
    /** The plan titles and per-day subtitles of the other subscription layout (SkuPriceUpdater); this layout has none. */
    var monthTitleText: TextView? = null
    var monthSubtitleText: TextView? = null
    var yearSubtitleText: TextView? = null

    /** The screen's plan selection and current product (the first-commit TypeViewModel). */
    fun getViewModel(): TypeViewModel = ViewModelProvider(this)[TypeViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        source = intent.getStringExtra(EXTRA_SOURCE)
        planList = findViewById(R.id.plan_list)
        statusText = findViewById(R.id.sub_status)
        continueText = findViewById(R.id.subscribe_btn)
        findViewById<TextView>(R.id.subscribe_btn).setOnClickListener { lifecycleScope.launch { internalStartPurchaseContinuation() } }
        findViewById<TextView>(R.id.restore_btn).setOnClickListener {
            lifecycleScope.launch {
                billing.restorePurchased(object : RestoreListener {
                    override val activity: BaseSubscriptionActivity get() = this@BaseSubscriptionActivity
                    override fun onFinished() = showStatus()
                })
            }
        }
        showStatus()
        lifecycleScope.launch {
            BillingRepository.purchaseEventFlow.collect { purchaseResultHandler(it) }
        }
        loadPlans()
        checkSubscription()
    }

    fun isPaid(): Boolean = BillingConfig.hasEntitlement()

    fun loadPlans() {
        plansJob = lifecycleScope.launch {
            BillingRepository.FetchSubscribeInfoSafelyLambda()
            productDetails = BillingRepository.productDetailsList.firstOrNull { it.productId == ProductCatalog.PRO_PRODUCT_ID }
            productInfo = productDetails?.let { ProductCatalog.productInfoOf(it) } ?: ProductCatalog.proProductInfo
            showPlans()
        }
    }

    /** A purchase went through: the store is asked again and the paid state shown; once it holds the subscription, the purchase's success step follows. */
    fun reportPurchaseResult() {
        checkSubscription()
        lifecycleScope.launch { syncJob?.join(); if (isPaid()) billingExceptionCheck() }
    }

    fun handleBillingError(error: BillingException) {
        onPurchaseFailed(error.message)
    }

    fun planLabel(plan: ProductPlan): String = when (plan.period) {
        PeriodType.MONTH -> getString(R.string.sub_plan_month, plan.priceText)
        PeriodType.YEAR -> getString(R.string.sub_plan_year, plan.priceText)
        else -> getString(R.string.sub_plan_trial, plan.trialText, plan.priceText)
    }

    /**
     * The month row and the year row (the year's 3-day trial when the store offers it, else the year); a tap
     * picks the row's period (ActionClickListener kind 8, PdfActionClickListener kind 14), the year at first.
     */
    fun showPlans() {
        val list = planList ?: return
        list.removeAllViews()
        val plans = productInfo.plans
        val month = plans.firstOrNull { it.period == PeriodType.MONTH }
        val year = plans.firstOrNull { it.period == PeriodType.YEAR_TRIAL_3D } ?: plans.firstOrNull { it.period == PeriodType.YEAR }
        if (year != null) defaultPeriod = year.period
        monthLayout = month?.let { planRow(list, it, ActionClickListener(this, 8)) }
        yearLayout = year?.let { planRow(list, it, PdfActionClickListener(this, 14)) }
        (yearLayout ?: monthLayout)?.callOnClick()
    }

    private fun planRow(list: LinearLayout, plan: ProductPlan, pick: android.view.View.OnClickListener): TextView {
        val item = TextView(this)
        item.text = planLabel(plan)
        item.setBackgroundResource(R.drawable.bg_security_question_item)
        item.setPadding(24, 24, 24, 24)
        item.setOnClickListener(pick)
        list.addView(item)
        return item
    }

    /** Buys [plan], or the chosen plan when it is null. */
    suspend fun internalStartPurchase(plan: ProductPlan?) {
        if (plan == null) doRealPurchaseContinuation() else doRealPurchase(plan)
    }

    fun doRealPurchase(requested: ProductPlan?) {
        val details = productDetails
        val plan = requested ?: selectedPlan
        if (details == null || plan == null) {
            showToast(getString(R.string.sub_no_plans))
            return
        }
        BillingRepository.pendingLaunchFlow =
            IapEventInfo(details.subscriptionOfferDetails?.firstOrNull { it.offerToken == plan.offerToken })
        BillingRepository.launchPurchaseFlow(this, PurchaseResult(false, null))
    }

    /** Asks the store which subscriptions the user holds (BillingRepository) and keeps the paid state to that. */
    fun checkSubscription() {
        syncJob = lifecycleScope.launch {
            try {
                BillingRepository.syncPurchases("subscription", false)
            } catch (e: BillingException) {
                if (e.errorCode == 2007) BillingConfig.setReady(false)
            }
            keepPaidState()
        }
    }

    /** Keeps the paid state the store last reported (AppPrefs' purchased flag) and shows it. */
    private fun keepPaidState() {
        AppPrefs.getPreferences(this).edit().putBoolean(AppPrefs.KEY_PURCHASED, BillingConfig.hasEntitlement()).apply()
        showStatus()
    }

    fun showStatus() {
        statusText?.setText(if (isPaid()) R.string.sub_status_paid else R.string.sub_status_unpaid)
    }

    fun showPurchaseSuccess() {
        showStatus()
        showToast(getString(R.string.sub_status_paid))
    }

    fun showToast(text: String, showAsImportantIf: Boolean = true) {
        Toast.makeText(this, text, if (showAsImportantIf) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** Logs a purchase event of this screen, with the place the screen was opened from. */
    fun logPurchaseEvent(event: String) {
        val params = Bundle()
        params.putString(EXTRA_SOURCE, source)
        FirebaseAnalytics.getInstance(this).logEvent(event, params)
    }

    fun onPurchaseFailed(s: String?) {
        showStatus()
        showToast(getString(R.string.sub_purchase_failed))
        // The store is asked again; no answer in time reports through PurchaseCallback.onFailure. Its
        // answer is kept and shown as checkSubscription keeps it (a subscription the store holds shows as paid).
        lifecycleScope.launch {
            try {
                checkSubscribeState(PurchaseCallback(Ref.BooleanRef(), this@BaseSubscriptionActivity))
            } catch (e: BillingException) {
            }
            keepPaidState()
        }
    }

    /** The month and year plan rows (showPlans) and the year's discount label, which this layout has not (PdfActionClickListener kind 14 marks the year). */
    var monthLayout: android.view.View? = null
    var yearLayout: android.view.View? = null
    var yearDiscountText: TextView? = null

    /** Buys this screen's plan of [period] (the retain sheet's 7-day trial year); none of that period buys the chosen plan. */
    fun startPurchase(period: PeriodType) {
        lifecycleScope.launch { internalStartPurchase(productInfo.plans.firstOrNull { it.period == period }) }
    }
}
