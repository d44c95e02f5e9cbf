/*
 * Creates a transaction for the current quote and emits an error, loading or result state along
 * the way.
 */
package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.errors.AmountInvalidException
import com.valnetia.mobilewidget.core.toUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

private suspend fun FlowCollector<UiState>.LiveStateFlowLambda(it: Unit, valnetiaQuote: BaseQuoteViewModel) {
    // Reads only the first quote value. If it is null, an AmountInvalidException error is emitted
    // and no transaction is created.
    val notNull = valnetiaQuote.quoteResponse.asFlow().first() ?: run {
        emit(UiStateError(AmountInvalidException()))
        return
    }
    emit(LoadingUiState.instance)
    val result = valnetiaQuote.transactionUseCase.createTransaction()
    emit(result.toUiState())
}
