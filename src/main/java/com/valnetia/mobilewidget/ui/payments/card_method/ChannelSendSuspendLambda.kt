/*
 * Suspend function object that sends its fixed Int into the owner's channel and suspends for as
 * long as send does; the scope is ignored.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.CoroutineScope

internal class ChannelSendSuspendLambda(
    private val owner: IntChannelOwner,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.channel.send(value)
    }
}
