package app.state2

import app.billing.config.BillingConfig
import app.selection2.SelectionOptions
import androidx.lifecycle.ViewModel
import billing.PeriodType
import billing.model.ProductCatalog
import billing.model.ProductInfo
import kotlinx.coroutines.flow.MutableStateFlow

class TypeViewModel: ViewModel() {

    val subscriptionFlow = BillingConfig.subscriptions
    val _state: MutableStateFlow<SelectionOptions> = MutableStateFlow(SelectionOptions())
    val state: MutableStateFlow<SelectionOptions> = _state

    var currentProduct: ProductInfo = ProductCatalog.proProductInfo

    fun updateType(type: PeriodType) {
        _state.value = _state.value.copy(type)
    }

}
