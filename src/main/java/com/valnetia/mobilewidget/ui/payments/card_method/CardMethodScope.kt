package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/** The countdown state of the alternative payment dialog. */
class CardMethodScope : ViewModel() {
    val stateFlow = MutableStateFlow<PaymentMethodState>(IdleState.INSTANCE)
}

/**
 * Counts [seconds] down once a second on [viewModel]'s state: Running(max, remaining) for each
 * second left, then Finished.
 */
class CountdownLambda(
    private val viewModel: CardMethodScope,
    private val seconds: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (remaining in seconds downTo 1) {
            viewModel.stateFlow.value = RunningState(seconds, remaining)
            delay(1000)
        }
        viewModel.stateFlow.value = CountdownFinishedState
    }
}
