/*
 * Keeps the app's subscription state in step with Google Play and a backend, and starts purchase
 * flows, all from one singleton. Status checks, restores and async syncs all end in
 * fetchServerSubscribeInfo. It queries Play purchases, sets billingConfig's ready flag and
 * subscriptionFlow, and then, if a subscription purchase exists, posts its token to the backend
 * and stores the answer in billingConfig.purchases. checkJob and fetchJob let only one check and
 * one async sync run at a time. lastFetchTime spaces out the backend calls that are not forced.
 * billingConfig and application must be assigned before any of this runs.
 */
package billing

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.text.TextUtils
import api.SubscriptionApi
import app.convert.GuardedErrorReporter
import codec.PayloadCodec
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import app.billing.config.BillingConfig
import billing.error.BillingException
import billingcore.BillingClientManager
import iap.QueryPurchaseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import billing.model.IapEvent
import billing.model.IapEventInfo
import billing.model.PurchaseResult
import app.tasks2.HttpClient
import org.json.JSONObject
import restore.RestoreManager.RestoreListener
import java.net.URLEncoder

/**
 * 订阅管理类
 * <p>
 * 用于处理订阅相关的功能，包括获取订阅信息、处理购买流程、恢复购买等
 * </p>
 */
object BillingRepository {

    // 后台同步订阅信息的超时时间（毫秒）
    val fetchTimeoutMillis = 50_000L

    /**
     * lateinit, so any call that reaches billingConfig before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingConfig: BillingConfig

    /**
     * 获取ApplicationContext 上下文
     *
     * 用于查询购买记录以及向后台同步订阅信息
     */
    lateinit var application: Application

    /**
     * 待启动的订阅详情
     */
    var pendingLaunchFlow: IapEventInfo? = null

    /**
     * Filled only by loadSubscribeInfo and searched by launchPurchaseFlow's tag branch; while it
     * is empty that branch finds no offer and launches nothing.
     */
    val productDetailsList = mutableListOf<ProductDetails>()

    // 用于非强制请求的重发节流
    var lastFetchTime = 0L

    // 合并的任务
    var fetchJob: Job? = null

    // 只供供外部读取
    val purchaseEvents = MutableSharedFlow<IapEvent>(extraBufferCapacity = 7)
    /**
     * The same flow object as purchaseEvents, not a read-only view. With no replay, an event
     * emitted while nothing collects is lost.
     */
    val purchaseEventFlow = purchaseEvents

    var syncJob: kotlinx.coroutines.Job? = null
    var checkJob: kotlinx.coroutines.Job? = null

    @JvmStatic
    fun log(message: String) {
        // 日志输出已关闭
    }

    fun sendPurchaseEvent(event: IapEvent) {
        // Each call starts a new Main-thread coroutine, so two events sent back to back are not
        // guaranteed to be emitted in the order of the calls.
        CoroutineScope(Dispatchers.Main).launch {
            purchaseEvents.emit(event)
        }
    }

    /**
     * 启动采购流程
     * @param activity 请求采购的 Activity
     * @param result 购买结果回调
     */
    fun launchPurchaseFlow(activity: Activity, result: PurchaseResult) {
        // A pending offer wins over the tag; the tag is matched only against offer tokens in
        // productDetailsList.
        if (pendingLaunchFlow != null) {
            pendingLaunchFlow?.subscriptionDetails?.let {
                runCatching {
                    CoroutineScope(Dispatchers.IO).launch { launchWithCheck(it, activity, result) }
                }
            }
        } else if (billingConfig.tag.isNotEmpty()) {
            // 从已加载的 productDetailsList 中找到与 tag 对应的订阅方案
            productDetailsList.firstNotNullOfOrNull { pd ->
                pd.subscriptionOfferDetails?.firstOrNull { it.offerToken == billingConfig.tag }
            }?.let { d ->
                runCatching {
                    CoroutineScope(Dispatchers.IO).launch { launchWithCheck(d, activity, result) }
                }
            }
        }
        // Both sources are cleared on every call, whether or not a flow was launched. The
        // coroutines above already hold the offer they captured, so clearing does not affect them.
        pendingLaunchFlow = null
        billingConfig.setTag("")
    }

    /**
     * 后台检查订阅状态，同一时间只运行一个任务
     */
    fun checkSubscribeStateSafely() {
        // A second call while a check is still active returns at once instead of queuing.
        checkJob?.takeIf { it.isActive }?.let { return }

        checkJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                CheckSubscribeState(null)
            } catch (e: Throwable) {
                log("checkSubscribeStateSafely failed $e")
                // Only BillingException with errorCode 2007 clears the ready flag; any other
                // failure leaves the earlier state in place.
                if (e is BillingException && e.errorCode == 2007) {
                    billingConfig.setReady(false)
                }
            }
            // Cleared at the end so the next call can start a new check.
            checkJob = null
        }
    }

    /**
     * 异步向后台同步订阅信息，已有任务在运行时不重复发起
     */
    fun fetchServerSubscribeInfoAsync(tag: String) {
        log("$tag fetchServerSubscribeInfoAsync start, tag:$tag  forceRequest:true")
        val job = fetchJob
        if (job == null || !job.isActive) {
            // Always passes forceRequest true, so the five-minute spacing never skips this sync. A
            // call made while one is active is dropped, along with its tag.
            fetchJob = CoroutineScope(Dispatchers.IO).launch {
                // After 50 s the block is cancelled and yields null. Failures are only logged, so
                // fetchJob is still reset either way.
                withTimeoutOrNull(fetchTimeoutMillis) {
                    runCatching {
                        fetchServerSubscribeInfo(tag, true)
                    }.onFailure {
                        log("$tag fetchServerSubscribeInfoAsync fetch failed $it")
                    }
                }
                fetchJob = null
            }
        }
    }

    /**
     * 查询 Google Play 购买记录，更新订阅状态，并在持有订阅时从后台拉取订阅详情
     * @param forceRequest 为 false 时，5 分钟内不重复请求后台
     */
    private suspend fun fetchServerSubscribeInfo(tag: String, forceRequest: Boolean) {
        withContext(Dispatchers.IO) {
            val app = application
            // Suspends until QueryPurchaseListener resumes the wrapped continuation. The query is
            // started while holding the manager's lock, so other code that locks the same instance
            // waits for it.
            val purchases = suspendCancellableCoroutine<List<Purchase>?> { continuation ->
                val billingClientManager = BillingClientManager.getInstance()
                val safeContinuation = GuardedErrorReporter(continuation)
                synchronized(billingClientManager) {
                    val context = app.applicationContext
                    BillingClientManager.logAction(context, "queryPurchase")
                    billingClientManager.queryPurchases(
                        context,
                        QueryPurchaseListener(billingClientManager, context, safeContinuation)
                    )
                }
            }

            // 取第一笔包含订阅 SKU 的购买记录
            val skuList = ProductSkus.skus
            // Takes the first purchase that lists any SKU from ProductSkus.skus, and from it the
            // first such product id; a null or empty list gives null.
            val subscriptionInfo = purchases?.firstNotNullOfOrNull { purchase ->
                purchase.products.firstOrNull { it in skuList }?.let { BillingPurchaseInfo(it, purchase) }
            }
            val isPremiumUser = subscriptionInfo?.purchase != null
            billingConfig.setReady(isPremiumUser)
            // Written even when null, so losing the subscription clears any earlier info.
            billingConfig.subscriptionFlow.update { subscriptionInfo }
            log("$tag isPremiumUser: $isPremiumUser")

            val purchase = subscriptionInfo?.purchase
            if (subscriptionInfo != null && purchase != null &&
                !TextUtils.isEmpty(subscriptionInfo.productId) &&
                !TextUtils.isEmpty(purchase.purchaseToken)
            ) {
                // Unforced calls within 300_000 ms of the last backend call stop here. Example: a
                // call at 100_000 after one at 0 gives 100_000 < 300_000 and skips; a call at
                // 400_000 proceeds. Play state above is still updated.
                if (!forceRequest && SystemClock.elapsedRealtime() - lastFetchTime < 300_000L) {
                    return@withContext
                }
                // Stamped before the request, so a failed request still counts toward the spacing.
                lastFetchTime = SystemClock.elapsedRealtime()
                val context = application
                val productId = subscriptionInfo.productId
                val purchaseToken = purchase.purchaseToken
                val info = try {
                    val packageName = context.packageName
                    val json = JSONObject()
                    json.put("packageName", packageName)
                    json.put("subscriptionId", productId)
                    json.put("token", purchaseToken)
                    // The JSON text is encoded by PayloadCodec and then URL-encoded as UTF-8
                    // before it goes into the request parameters.
                    val payload = URLEncoder.encode(PayloadCodec.encode(context, json.toString()), "UTF-8")
                    val response = HttpClient.post(
                        context,
                        "https://api.example/api/v4/user/subscription/info",
                        SubscriptionApi.buildRequestParams(context, 1, payload)
                    )
                    // A null response throws at !!, which the catch turns into a null result.
                    SubscriptionApi.parseSubscriptionInfo(PayloadCodec.decode(context, response!!))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    e.message
                    null
                }
                log("fetchServerSubscribeInfo: end fetch, subscriptionInfo: $info")
                // A failed request stores null here, clearing the earlier backend info.
                billingConfig.purchases.update { info }
            }
        }
    }

    /** The restore's fetch (restorePurchased): [fetchServerSubscribeInfo] asking the server again. */
    suspend fun fetchSubscribeInfoForced(tag: String) = fetchServerSubscribeInfo(tag, true)

    /** The other version's name for [fetchServerSubscribeInfo]. */
    suspend fun syncPurchases(tag: String = "fetchSubscribeInfoSafely", forceRequest: Boolean = true) =
        fetchServerSubscribeInfo(tag, forceRequest)

    /**
     * 查询需求 & 恢复购买
     * @param listener 恢复结果回调
     */
    suspend fun RestorePurchasedCoroutine(listener: RestoreListener): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Runs the unforced check, so within five minutes of a backend call the restore reads
            // Play state only. The answer comes from the subscriptionFlow value the check just
            // wrote.
            runCatching {
                CheckSubscribeState(null)
                val subscriptionInfo = billingConfig.subscriptionFlow.value
                val purchase = subscriptionInfo?.purchase
                if (subscriptionInfo != null && purchase != null) {
                    listener.onRestoreSuccess(subscriptionInfo.productId, purchase)
                } else {
                    listener.onRestoreEmpty()
                }
            }.onFailure {
                // Errors the listener throws are caught here too. errorCode 2007 reports an empty
                // restore; any other error reports a failure, with an empty string when there is
                // no message.
                if (it is BillingException && it.errorCode == 2007) {
                    billingConfig.setReady(false)
                    listener.onRestoreEmpty()
                } else {
                    listener.onRestoreFail(it.message ?: "")
                }
            }
        }

    /**
     * 异步加载订阅信息
     */
    suspend fun FetchSubscribeInfoSafelyLambda(): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Failures come back as a failed Result after being passed to log, instead of being
            // thrown to the caller.
            runCatching {
                loadSubscribeInfo()
            }.onFailure { e ->
                log("LoadFetchSubscribeInfo error: ${e.message}")
            }
        }

    /**
     * 异步拉取订阅商品详情
     */
    suspend fun loadSubscribeInfo() {
        withContext(Dispatchers.IO) {
            val details = BillingClientManager.getInstance().queryProductDetails(application, ProductSkus.skus)
            // The list is cleared only after the query returns, so a query that throws leaves the
            // old details in place.
            productDetailsList.clear()
            productDetailsList.addAll(details)
        }
    }

    /** The subscription screen's reload of the billing state (BillingStateCheck): the local query below. */
    suspend fun loadCurrentState() = CheckSubscribeState(null)

    /**
     * 本地查询订阅
     */
    private suspend fun CheckSubscribeState(tag: String?) {
        // Always unforced, so it follows the five-minute spacing for the backend call.
        withContext(Dispatchers.IO) {
            fetchServerSubscribeInfo(tag ?: "checkSubscribeState", false)
        }
    }

    /**
     * 启动购买流程
     */
    private fun launchWithCheck(
        subDetailProduct: ProductDetails.SubscriptionOfferDetails,
        activity: Activity,
        src: PurchaseResult
    ) {
        BillingClientManager.getInstance().launchBillingFlow(activity, subDetailProduct, src)
    }
}
