package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.DeletePaymentLambda
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the loading state, runs the connect use case and
 * emits its result mapped to a UiState.
 */
internal class LoadPaymentDetailsFlow(
    private val viewModel: TrustlyWebViewModel
) : suspend (FlowCollector<UiState>, Unit) -> Unit {

    /**
     * The Unit argument carries no data. Each upstream signal triggers one full load.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<UiState>,
        unused: Unit
    ) {

        // Emit loading state first
        collector.emit(LoadingUiState.instance)

        val connectUseCase = viewModel.connectUseCase

        // This suspends until the use case finishes, so collectors see the loading state for the
        // whole call.
        val bridgeResult =
            connectUseCase.execute(
                DeletePaymentLambda(connectUseCase)
            )

        val uiState =
            UiStateMapper.toUiState(bridgeResult)

        // Each call emits exactly two values: loading, then the mapped result.
        collector.emit(uiState)
    }
}
