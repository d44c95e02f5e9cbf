package com.valnetia.mobilewidget.ui.menu

import kotlinx.coroutines.flow.FlowCollector

internal class UseCaseFlowTransformer(
    private val viewModel: MenuViewModel,
) {
    suspend fun transform(collector: FlowCollector<Any>) {
        // Emits exactly one value: the outcome of signing out through widgetCloseUseCase.
        val useCase = viewModel.widgetCloseUseCase
        collector.emit(useCase.execute { useCase.sessionRepository.clearTokens() })
    }
}
