/*
 * Tells which kind of market a coin's detail prices come from.
 */
package com.quarenia.trade.modules.coin.viewmodel

enum class MarketType {
    SPOT, PERPETUAL, NONE
}
