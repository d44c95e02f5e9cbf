/*
 * Flow collector that passes false to the shared flag's setFlagValue each time an a.b interaction
 * arrives; every other interaction is ignored.
 */
package com.quarenia.trade.modules.keyaccount.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class InteractionCollector<T>(
    private val flag: MutableState<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value is cast to f first, so a value of another type throws
        // ClassCastException.
        onInteraction(value as androidx.compose.foundation.interaction.f)
    }

    private suspend fun onInteraction(interaction: androidx.compose.foundation.interaction.f) {
        if (interaction is androidx.compose.foundation.interaction.a.b) {
            flag.setFlagValue(false)
        }
    }
}
