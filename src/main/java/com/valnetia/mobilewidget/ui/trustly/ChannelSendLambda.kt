package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.CoroutineScope

/**
 * Sends Unit into the view model's command channel.
 */
internal class ChannelSendLambda(
    private val viewModel: TrustlyWebViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the channel accepts the value, and throws if the channel is closed.
        viewModel.commands.send(Unit)
    }
}
