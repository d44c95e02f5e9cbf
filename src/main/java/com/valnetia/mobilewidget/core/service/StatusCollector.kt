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
                    countdown = event.countdown,
                    countdownSec = event.countdownSec,
                    autoUpdate = event.autoUpdate
                ))
            }
            is FinishedState -> {
                // The finished timer is shown first. Then, with autoUpdate, a refresh is
                // triggered. Otherwise the temporal state is posted.
                viewModel.timerState.emit(TimerConfigFactory.create(event.autoUpdate, 2))
                if (event.autoUpdate) {
                    viewModel.refreshTrigger.postValue(Unit)
                } else {
                    viewModel.stateLive.postValue(event.temporal)
                }
            }
            is IdleState -> {
                // The title 3 config is used, but time left is forced to zero and the loader is
                // shown.
                val config = TimerConfigFactory.create(false, 3)
                viewModel.timerState.emit(QuoteTimerData(
                    countdown = config.countdown,
                    countdownSec = 0L,
                    autoUpdate = config.autoUpdate,
                    isFixed = config.isFixed,
                    isIdle = true
                ))
            }
            is DoneState -> viewModel.timerState.emit(TimerConfigFactory.create(false, 1))
        }
    }
}

/** The quote timer has nothing to count down: every payment method failed, or there is no quote. */
object DoneState : ServiceState()

/** The quote timer waits for an offer expiry before it counts down; the loader is shown. */
object IdleState : ServiceState()
