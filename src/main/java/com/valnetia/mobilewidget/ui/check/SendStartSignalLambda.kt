package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.CoroutineScope

/**
 * SendStartSignalLambda
 *
 * A suspend lambda that sends a `Unit` signal into the [CheckStatusViewModel.startChannel].
 */
class SendStartSignalLambda(private val viewModel: CheckStatusViewModel)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the channel accepts the signal. Cancellation during the wait means
        // the signal is not sent.
        viewModel.startChannel.send(Unit)
    }
}
