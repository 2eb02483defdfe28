package app.billing.callbacks

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.host.HostActivity
import billing.PeriodType
import billing.ProductSkus
import billing.model.ProductCatalog
import billing.model.ProductInfo
import billing.model.ProductPlan
import billingcore.BillingClientManager
import billingcore.listener.ProductDetailsListener
import billingcore.listener.PurchaseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import java.util.Locale

/**
 * The subscription screen: lists the plans the store offers for the pro product, starts the
 * store's purchase flow for the chosen plan, and keeps the paid state to what the store reports.
 */
abstract class BaseSubscriptionActivity : HostActivity(), PurchaseListener {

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
    var selectedPlan: ProductPlan? = null
    var planList: LinearLayout? = null
    var statusText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        source = intent.getStringExtra(EXTRA_SOURCE)
        planList = findViewById(R.id.plan_list)
        statusText = findViewById(R.id.sub_status)
        findViewById<TextView>(R.id.subscribe_btn).setOnClickListener { internalStartPurchase(null) }
        showStatus()
        loadPlans()
        checkSubscription()
    }

    fun isPaid(): Boolean = AppPrefs.isPremium(this)

    fun loadPlans() {
        BillingClientManager.getInstance().queryDetails(this, ProductSkus.skus, object : ProductDetailsListener {
            override fun onProductDetails(list: List<ProductDetails>) {
                productDetails = list.firstOrNull { it.productId == ProductCatalog.PRO_PRODUCT_ID }
                productInfo = productDetails?.let { ProductCatalog.productInfoOf(it) } ?: ProductCatalog.proProductInfo
                showPlans()
            }

            override fun onFailure(s: String?) {
                showPlans()
            }
        })
    }

    fun planLabel(plan: ProductPlan): String = when (plan.period) {
        PeriodType.MONTH -> getString(R.string.sub_plan_month, plan.priceText)
        PeriodType.YEAR -> getString(R.string.sub_plan_year, plan.priceText)
        else -> getString(R.string.sub_plan_trial, plan.trialText, plan.priceText)
    }

    fun showPlans() {
        val list = planList ?: return
        list.removeAllViews()
        val plans = productInfo.plans
        selectedPlan = plans.firstOrNull { it.period == PeriodType.YEAR_TRIAL_3D }
            ?: plans.firstOrNull { it.period == PeriodType.YEAR }
            ?: plans.firstOrNull()
        for (plan in plans) {
            val item = TextView(this)
            item.text = planLabel(plan)
            item.setPadding(24, 24, 24, 24)
            item.isSelected = plan == selectedPlan
            item.setOnClickListener {
                selectedPlan = plan
                for (i in 0 until list.childCount) {
                    list.getChildAt(i).isSelected = list.getChildAt(i) === item
                }
            }
            list.addView(item)
        }
    }

    /** Buys [plan], or the chosen plan when it is null. */
    fun internalStartPurchase(plan: ProductPlan?) {
        doRealPurchase(plan)
    }

    fun doRealPurchase(requested: ProductPlan?) {
        val details = productDetails
        val plan = requested ?: selectedPlan
        if (details == null || plan == null) {
            showToast(getString(R.string.sub_no_plans))
            return
        }
        BillingClientManager.getInstance().launchBillingFlow(this, details, plan.offerToken, this)
    }

    /** Asks the store which subscriptions the user holds and keeps the paid state to that. */
    fun checkSubscription() {
        BillingClientManager.getInstance().queryPurchases(this, object : PurchaseListener {
            override fun onPurchasesUpdated(list: List<Purchase>?) {
                applyPurchases(list)
            }

            override fun onPurchaseFailed(s: String?) {}

            override fun onFailure(s: String?) {}
        })
    }

    fun applyPurchases(list: List<Purchase>?) {
        val paid = list?.any { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                purchase.products.any { it in ProductSkus.skus }
        } == true
        AppPrefs.getPreferences(this).edit().putBoolean(AppPrefs.KEY_PURCHASED, paid).apply()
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

    override fun onPurchasesUpdated(list: List<Purchase>?) {
        applyPurchases(list)
    }

    override fun onPurchaseFailed(s: String?) {
        showStatus()
        showToast(getString(R.string.sub_purchase_failed))
    }

    override fun onFailure(s: String?) {
        onPurchaseFailed(s)
    }
}
