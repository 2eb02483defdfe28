/*
 * Runs syncPurchases and returns its failure as a Result, and error code 2007 also clears the
 * ready flag.
 */
package billing

import billing.error.BillingException

internal suspend fun BillingRepository.fetchSubscribeInfoSafelyLambda(): Result<Unit> =
    runCatching {
        syncPurchases()
    }.onFailure {
        log("fetchSubscribeInfoSafely failed $it")
        if (it is BillingException && it.errorCode == 2007) {
            billingConfig.setReady(false)
        }
    }
