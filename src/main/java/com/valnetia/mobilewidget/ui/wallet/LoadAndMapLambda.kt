package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.ResultEntity2
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.usecase.FetchPaymentByInvoiceLambda
import kotlinx.coroutines.flow.FlowCollector

class LoadAndMapLambda(
  private val `owner`: WalletViewModel,
) : suspend (FlowCollector<Any?>, Unit) -> Unit {
  override suspend fun invoke(p1: FlowCollector<Any?>, p2: Unit) {
    // Loading is emitted first so collectors see it before the fetch suspends.
    p1.emit(LoadingUiState.instance)
    val result: ResultEntity2<Transaction> = owner.fetchPaymentUseCase.execute(FetchPaymentByInvoiceLambda(owner.fetchPaymentUseCase))
    // Success and error both pass through the mapper; its result is the last emission.
    val uiState: Any? = UiStateMapper.toUiState(result)
    p1.emit(uiState)
  }
}
