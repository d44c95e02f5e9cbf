package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import kotlinx.coroutines.flow.FlowCollector

/** Промапливает доменное состояние `UiState` в булев флаг «идёт загрузка». */
class SuccessFlagMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // True only for LoadingUiState; every other state, including results, maps to false.
        downstream.emit(value is LoadingUiState)
    }
}
