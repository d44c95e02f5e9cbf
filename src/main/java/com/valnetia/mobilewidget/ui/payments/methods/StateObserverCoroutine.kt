/*
 * Launches two collectors in the receiver scope, uiState into handleState and balanceState into
 * the title text; both stop when the scope is cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.observeStates(fragment: PaymentMethodsFragment) {
    fragment.viewModel.uiState.onEach(StateReference(fragment)).launchIn(this)
    fragment.viewModel.balanceState.onEach(CurrencyFromReference(fragment)).launchIn(this)
}
