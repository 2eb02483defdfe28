/*
 * Resumes the real purchase by calling doRealPurchase with a null argument.
 */
package app.billing.callbacks

/**
 * 继续触发真实购买流程。
 */
suspend fun BaseSubscriptionActivity.doRealPurchaseContinuation() {
    doRealPurchase(null)
}
