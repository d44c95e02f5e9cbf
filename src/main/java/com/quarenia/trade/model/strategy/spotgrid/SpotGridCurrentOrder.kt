/*
 * Groups a grid's current orders into separate buy and sell lists.
 */
package com.quarenia.trade.model.strategy.spotgrid

data class SpotGridCurrentOrder(
    val buys: List<SpotGridCurrentOrderItem>,
    val sells: List<SpotGridCurrentOrderItem>
)
