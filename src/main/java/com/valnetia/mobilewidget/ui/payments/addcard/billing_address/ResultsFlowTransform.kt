package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.model.local.CountryInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<List<CountryInfo>>.resultsFlowTransform(
    viewModel: BillingAddressViewModel,
    items: List<CountryInfo>,
) {
    // The flow from query does not complete, so this keeps emitting filtered lists until
    // collection is cancelled.
    emitAll(StatesFilterFlow(viewModel.query.asFlow(), items))
}
