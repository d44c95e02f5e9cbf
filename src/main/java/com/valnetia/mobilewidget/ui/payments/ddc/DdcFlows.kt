@file:JvmName("DdcFlows")

package com.valnetia.mobilewidget.ui.payments.ddc

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.model.response.BridgerPayDdcIFrame
import com.valnetia.mobilewidget.model.response.WorldPayDdcSession
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Each card id posted to resultLiveData loads its DDC session (a newer id cancels the older
 * lookup); the outcome goes to ddcChannel or errorChannel. Runs for the view model's life.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun launchDdcSessionLookup(viewModel: DdcPaymentViewModel) {
    viewModel.resultLiveData.asFlow()
        .transformLatest<Any?, Outcome<WorldPayDdcSession>> { CardLookupCollector(viewModel)(this, it as String) }
        .onEach { EventRouter(viewModel)(it) }
        .launchIn(viewModel.viewModelScope)
}

/** The BridgerPay variant: each label loads its DDC iframe. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun launchDdcFingerprintLookup(viewModel: DdcFingerprintViewModel) {
    viewModel.resultLiveData.asFlow()
        .transformLatest<Any?, Any?> { QueryResultLambda(viewModel)(this, it as String) }
        .onEach { EventForwarder(viewModel)(it as Outcome<BridgerPayDdcIFrame>) }
        .launchIn(viewModel.viewModelScope)
}
