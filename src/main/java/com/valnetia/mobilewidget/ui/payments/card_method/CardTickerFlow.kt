package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.withIndex

// Counts down once a second from count, emitting Shifted for each tick and Unchanged at the end.
private suspend fun FlowCollector<Any>.tickerTransform(viewModel: EventChannelViewModel, count: Int) {
    // A count of zero or less emits IdleState and starts no ticker. For count 3, the first tick
    // fires at once, giving Shifted 3, 2, 1 and then Unchanged. take stops there and cancels the
    // ticker.
    emitAll(
        if (count <= 0) flowOf(IdleState.INSTANCE)
        else ticker(1000L, 0L, viewModel.viewModelScope.coroutineContext).consumeAsFlow().withIndex()
            .let { ticks -> flow<Any> { ticks.collect(IndexedFlowMapper(this, count)) } }
            .take(count + 1)
    )
}
