/*
 * Collects the timer view model's merged flow into a StatusCollector, suspending meanwhile.
 */
package com.valnetia.mobilewidget.core.service

class OutcomeCollector(private val viewModel: TimerViewModel) {
    suspend fun run() {
        viewModel.mergedFlow.collect(StatusCollector(viewModel))
    }
}
