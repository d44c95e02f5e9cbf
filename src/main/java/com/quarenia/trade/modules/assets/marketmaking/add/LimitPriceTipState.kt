/*
 * Holds a minimum and a maximum price as display strings for a tip.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

data class LimitPriceTipState(val minPrice: String, val maxPrice: String)
