/*
 * Emits one flag per UiState: true only for LoadingUiState and false for any other state. The
 * loading state from LoadAndEmitLambda therefore gives true.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

/** Преобразует `UiState` в булев флаг «идёт загрузка». */
class SuccessStateMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        downstream.emit(value is LoadingUiState)
    }
}
