package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.CoroutineScope

/**
 * SendResultSignalLambda
 *
 * A suspend lambda that sends a `Unit` signal to the [CheckStatusViewModel.resultChannel].
 */
class SendResultSignalLambda(private val viewModel: CheckStatusViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Send suspends while the channel cannot accept the value, for example when its buffer is
        // full.
        viewModel.resultChannel.send(Unit)
    }
}
