/*
 * Turns a flow of paging load states, each paired with an item count, into the Compose flag that
 * decides whether the grid order list shows its empty view.
 */
package com.quarenia.trade.modules.perpetual.strategy.component

import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class StrategyGridOrderEmptyCollector(
    private val showEmpty: MutableState<Boolean>,
) : FlowCollector<Pair<LoadState, Int>> {
    override suspend fun emit(value: Pair<LoadState, Int>) {
        handlePagingState(value)
    }

    private fun handlePagingState(value: Pair<LoadState, Int>) {
        val currentState = value.first
        val currentSize = value.second
        // Loading and error states leave the flag as it was; for example (NotLoading, 0) sets it
        // true, while (Loading, 0) changes nothing.
        if (currentState !is LoadState.NotLoading) return
        showEmpty.value = currentSize <= 0
    }
}
