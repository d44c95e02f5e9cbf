/*
 * Flow step that emits the shared loading state first, then resolves payment availability and
 * emits its mapped UI state, so collectors see loading before any result.
 */
package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase
import com.valnetia.mobilewidget.core.UiStateMapper
import kotlinx.coroutines.flow.FlowCollector

class LoadAndMapLambda(
  private val `owner`: WalletViewModel,
) : suspend (FlowCollector<Any?>, Unit) -> Unit {
  override suspend fun invoke(p1: FlowCollector<Any?>, p2: Unit) {
    p1.emit(LoadingUiState.instance)
    // The step the saved wallet's payment is at now.
    val result: Outcome<PaymentResult> = PaymentAvailabilityUseCase().resolvePaymentState()
    // The mapper turns either a success or an error outcome into the UI state that follows the
    // loading emission.
    val uiState: Any? = UiStateMapper.toUiState(result)
    p1.emit(uiState)
  }
}
