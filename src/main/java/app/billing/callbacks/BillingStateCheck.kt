package app.billing.callbacks

import billing.BillingRepository
import billing.model.ProductCatalog

/**
 * 如果当前产品信息是 Pro 产品信息，刷新订阅状态。
 *
 * If the current product info is the pro one, reload the billing state.
 */
private suspend fun BaseSubscriptionActivity.billingStateCheck() {
    // Reload happens only for the pro product; any other current type skips the billing refresh.
    if (getViewModel().currentProduct == ProductCatalog.proProductInfo) {
        BillingRepository.loadCurrentState()
    }
}
