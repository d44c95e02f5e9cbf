/*
 * Turns each Boolean emission into one settings lookup, ignores the Boolean itself and emits the
 * use case result to source.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector

class UseCaseFlowCollector(
    private val source: FlowCollector<String?>,
    private val repository: ProcessingViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        source.emit(repository.getSettingsUseCase.execute())
    }
}
