/*
 * Resumes purchase start by calling internalStartPurchase with a null argument.
 */
package app.billing.callbacks

/**
 * 内部继续启动购买流程。
 */
suspend fun BaseSubscriptionActivity.internalStartPurchaseContinuation() {
    internalStartPurchase(null)
}
