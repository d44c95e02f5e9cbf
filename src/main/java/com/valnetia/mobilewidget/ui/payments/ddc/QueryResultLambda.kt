/*
 * Runs the view model's fingerprint use case with a block that builds
 * FetchBridgerPayDdcIFrameLambda for the given label, then emits whatever execute returns into the
 * collector.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import com.valnetia.mobilewidget.usecase.FetchBridgerPayDdcIFrameLambda
import kotlinx.coroutines.flow.FlowCollector

internal class QueryResultLambda (private val viewModel: DdcFingerprintViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, label: String){
       collector.emit(viewModel.fingerprintUseCase.execute(
            { FetchBridgerPayDdcIFrameLambda(
                viewModel.fingerprintUseCase,
                label
            ).invoke() }
        ))
    }
}
