/*
 * Sends one Unit to the view model's retryChannel, suspending while the channel cannot take it.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope

internal class RetryChannelSendLambda(private val viewModel: CardMethodViewModel) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.retryChannel.send(Unit)
    }
}
