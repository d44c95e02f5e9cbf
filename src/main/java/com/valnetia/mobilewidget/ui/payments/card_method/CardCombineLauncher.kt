/*
 * Combines the loading and error LiveData as flows; while loading is true, the latest error state
 * is wrapped in FlagState and published to uiStateFlow.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

private suspend fun CoroutineScope.collectCardCombine(viewModel: PaymentMethodViewModel) {
    combine(
        viewModel.loadingLiveData.asFlow(),
        viewModel.errorLiveData.asFlow()
    ) { isLoading, errorState ->
        if (isLoading == true) {
            viewModel.uiStateFlow.value = FlagState(errorState)
        }
    }.collect()
}
