/*
 * Builds the liquidity pool view model with its market argument, which a no-argument default
 * factory cannot pass to the constructor.
 */
package com.quarenia.trade.modules.assets.marketmaking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MarketMakingLiquidityPoolViewModelFactory(
    private val market: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for any other class throws IllegalArgumentException here, before the unchecked
        // cast on the next line runs.
        require(modelClass.isAssignableFrom(MarketMakingLiquidityPoolViewModel::class.java))
        return MarketMakingLiquidityPoolViewModel(market) as T
    }
}
