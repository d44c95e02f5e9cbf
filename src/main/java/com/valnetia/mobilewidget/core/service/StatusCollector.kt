package com.valnetia.mobilewidget.core.service

import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(private val viewModel: TimerViewModel) : FlowCollector<ServiceState> {
    override suspend fun emit(value: ServiceState) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: ServiceState) {
        when (event) {
            is OngoingState -> {
                // Countdown text, seconds and the auto-update flag pass straight into the timer
                // data.
                viewModel.timerState.emit(QuoteTimerData(
                    countDownText = event.countdown,
                    timestampLeft = event.countdownSec,
                    shouldUpdate = event.autoUpdate
                ))
            }
            is FinishedState -> {
                // The finished timer is shown first. Then, with autoUpdate, a refresh is
                // triggered. Otherwise the temporal state is posted.
                viewModel.timerState.emit(TimerConfigFactory.create(event.autoUpdate, title = 2))
                if (event.autoUpdate) {
                    viewModel.refreshTrigger.postValue(Unit)
                } else {
                    viewModel.stateLive.postValue(event.temporal)
                }
            }
            is IdleState -> {
                // The title 3 config is used, but time left is forced to zero and the loader is
                // shown.
                val config = TimerConfigFactory.create(false, title = 3)
                viewModel.timerState.emit(QuoteTimerData(
                    countDownText = config.countDownText,
                    timestampLeft = 0L,
                    shouldUpdate = config.shouldUpdate,
                    blockCountdown = config.blockCountdown,
                    shouldShowLoader = true
                ))
            }
            is DoneState -> viewModel.timerState.emit(TimerConfigFactory.create(false, title = 1))
        }
    }
}
