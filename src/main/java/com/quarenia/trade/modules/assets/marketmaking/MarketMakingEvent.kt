/*
 * Sealed event type for the market-making screen, with one object case.
 */
package com.quarenia.trade.modules.assets.marketmaking

sealed interface MarketMakingEvent {
    data object ShowAppEvaluation : MarketMakingEvent
}
