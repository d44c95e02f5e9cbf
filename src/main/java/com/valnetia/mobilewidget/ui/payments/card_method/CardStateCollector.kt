/*
 * Each time the selected-method LiveData emits, the selected card's method id is copied into
 * activeOptionId and a retry is signalled.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectCardState(viewModel: PaymentMethodViewModel) {
    viewModel.selectedMethodLiveData.asFlow().collect {
        // This is null when selectedCardInfo is null.
        viewModel.activeOptionId = viewModel.selectedCardInfo?.methodId
        // trySend never suspends, and if the channel can't accept the signal, it is dropped.
        viewModel.retryChannel.trySend(Unit)
    }
}
