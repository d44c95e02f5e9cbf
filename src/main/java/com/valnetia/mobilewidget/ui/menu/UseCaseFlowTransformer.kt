package com.valnetia.mobilewidget.ui.menu

import kotlinx.coroutines.flow.FlowCollector

internal class UseCaseFlowTransformer(
    private val viewModel: MenuViewModel,
) {
    suspend fun transform(collector: FlowCollector<Any>) {
        // Emits exactly one value: the result of invoking thisUseCase.
        collector.emit(viewModel.thisUseCase.invoke())
    }
}
