package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.model.local.CountryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<List<CountryInfo>>.resultsFlowTransform(
    viewModel: BillingAddressViewModel,
    items: List<CountryInfo>,
) {
    // The flow from query does not complete, so this keeps emitting filtered lists until
    // collection is cancelled.
    @Suppress("UNCHECKED_CAST")
    emitAll(StatesFilterFlow(viewModel.query.asFlow(), items) as Flow<List<CountryInfo>>)
}

/**
 * Each picker query (field and country) loads its list, then the list is filtered by the search
 * text as it changes; a newer query cancels the older one.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
fun billingAddressSearchResults(viewModel: BillingAddressViewModel): Flow<List<CountryInfo>> =
    viewModel.queryLiveData.asFlow()
        .transformLatest { searchFlowTransform(viewModel, it) }
        .transformLatest { resultsFlowTransform(viewModel, it) }
