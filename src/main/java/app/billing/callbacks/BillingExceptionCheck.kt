package app.billing.callbacks

import app.billing.config.BillingConfig
import kotlinx.coroutines.delay

/**
 * 标记就绪、显示成功提示并延迟关闭界面。
 *
 * 步骤：
 * 1. BillingConfig.setReady(true)
 * 2. showPurchaseSuccess()
 * 3. fromTrial = false
 * 4. delay 1000ms
 * 5. finish()
 */
suspend fun BaseSubscriptionActivity.billingExceptionCheck() {
    // Ready is set before the success message so other code sees the purchase state before this
    // screen closes.
    BillingConfig.setReady(true)
    showPurchaseSuccess()
    fromTrial = false
    // The one-second wait leaves the success message visible before finish().
    delay(1000L)
    finish()
}
