/*
 * Routes a billing event. A purchase event starts the store flow for its result and then reports
 * it, and a subscription event goes to error handling.
 */
package app.billing.callbacks

import billing.BillingRepository
import billing.model.IapEvent

/**
 * 处理购买与订阅事件结果。
 *
 * - PurchaseEvent -> 启动购买流程并 reportPurchaseResult
 * - SubscriptionEvent -> 直接交给 handleBillingError
 * - 其他 -> 抛出 NoWhenBranchMatchedException
 */
fun BaseSubscriptionActivity.purchaseResultHandler(event: IapEvent?) {
    // A null event or any other event type throws.
    when (event) {
        is IapEvent.PurchaseEvent -> {
            BillingRepository.launchPurchaseFlow(this, event.purchaseResult)
            reportPurchaseResult()
        }

        is IapEvent.SubscriptionEvent -> {
            handleBillingError(event.subscription)
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
