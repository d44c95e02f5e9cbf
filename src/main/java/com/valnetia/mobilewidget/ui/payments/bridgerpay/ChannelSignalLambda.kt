package com.valnetia.mobilewidget.ui.payments.bridgerpay

import kotlinx.coroutines.flow.first

class ChannelSignalLambda(private val nested: BridgerPayViewModel) {

    // Sends a signal on the channel when the first flag is set, otherwise posts Unit to the result.
    suspend operator fun invoke() {
        // first() suspends until repoFlow emits, then uses only that one value and stops
        // collecting.
        if (nested.repoFlow.first() as Boolean) {
            nested.uiChannel.send(Unit)
        } else {
            nested.resultLiveData.value = Unit
        }
    }

}
