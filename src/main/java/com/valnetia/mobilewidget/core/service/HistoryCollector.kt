package com.valnetia.mobilewidget.core.service

class HistoryCollector(private val viewModel: TimerViewModel) {
    suspend fun run() {
        // Suspends until events completes or is cancelled. Each event goes to ErrorEventCollector.
        viewModel.events.collect(ErrorEventCollector(viewModel))
    }
}
