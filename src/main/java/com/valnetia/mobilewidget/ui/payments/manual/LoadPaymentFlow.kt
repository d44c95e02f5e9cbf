/*
 * A two-argument suspend block that gives a loading state and then the transaction result to the
 * collector it is handed. It reads the use case from the view model when it runs. The unit
 * argument is not used, so each call runs the use case once.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.toUiState
import com.valnetia.mobilewidget.usecase.PutAndMarkLambda
import kotlinx.coroutines.flow.FlowCollector

internal class LoadPaymentFlow(
    private val viewModel: ManualPaymentViewModel
) : suspend (FlowCollector<UiState>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UiState>, ignored: Unit) {
        // Loading is emitted before the use case suspends, so observers show progress for the
        // whole call.
        collector.emit(LoadingUiState.instance)
        val useCase = viewModel.useCase
        val transactionResult = useCase.execute(PutAndMarkLambda(useCase))
        // The use case's outcome, whether success or failure, is turned into a single UI state and
        // emitted after loading.
        collector.emit(transactionResult.toUiState())
    }
}
