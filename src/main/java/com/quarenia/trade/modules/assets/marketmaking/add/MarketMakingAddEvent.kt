/*
 * Defines every user action the add-liquidity screen can send; each side-specific event names the
 * stock or money card through AmountType, and the screen hands them all to one onEvent callback.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

sealed interface MarketMakingAddEvent {
    data class OnAmountChange(val side: AmountType, val raw: String) : MarketMakingAddEvent
    data class OnAllClick(val side: AmountType) : MarketMakingAddEvent
    data class OnDepositClick(val side: AmountType, val symbol: String) : MarketMakingAddEvent
    data object OnAddClick : MarketMakingAddEvent
    data object OnHelpClick : MarketMakingAddEvent
    data object OnBackClick : MarketMakingAddEvent
    data object OnResume : MarketMakingAddEvent
}
