/*
 * Collects UI states from the loading view model's event flow and forwards them to the loading
 * activity. A success waits 500 ms and is then passed on as a step result. An error opens the
 * error dialog, whose retry re-sends a Unit event on the view model's channel.
 */
package com.valnetia.mobilewidget.ui.loading

import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiStateSuccess
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val activity: ValnetiaLoadingActivity) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collectResult(value)
    }

    private fun showRetryFromQueue() {
        // trySend does not suspend, so it can run from a dialog click; a failed send is ignored.
        activity.viewModelDelegate.value.eventChannel.trySend(Unit)
    }

    private suspend fun collectResult(state: UiState) {
        // States that are neither success nor error fall through and do nothing.
        when (state) {
            is UiStateSuccess -> {
                delay(500)
                activity.handleStepResult(state)
            }

            is UiStateError -> activity.showErrorDialog(
                error = state.throwable,
                onRetry = ::showRetryFromQueue
            )
        }
    }
}
