/*
 * Emits the timer use case result for a refresh lambda built from the flag; a null flag throws
 * before anything is emitted.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.usecase.RefreshQuoteLambda
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshOnFlagFlow(
    private val viewModel: TimerViewModel,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, isCardFrame: Boolean?) {
        collector.emit(viewModel.timerUseCase.execute(RefreshQuoteLambda(viewModel.timerUseCase, isCardFrame!!)))
    }
}
