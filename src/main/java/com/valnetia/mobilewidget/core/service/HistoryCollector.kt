/*
 * Receives each event from the timer view model's channel and hands it to an ErrorEventCollector;
 * unchecked casts widen both element types to Any?.
 */
package com.valnetia.mobilewidget.core.service

import kotlinx.coroutines.flow.receiveAsFlow

class HistoryCollector(private val viewModel: TimerViewModel) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        (viewModel.events as kotlinx.coroutines.channels.Channel<Any?>).receiveAsFlow()
            .collect(ErrorEventCollector(viewModel) as kotlinx.coroutines.flow.FlowCollector<Any?>)
    }
}
