package com.quarenia.trade.modules.assets.marketmaking

/**
 * Every user intent from the market-making screen. Only OnPoolTitleClick carries a payload.
 */
sealed interface MarketMakingAction {

    data object Refresh : MarketMakingAction // 刷新

    data object OnApyTitleClick : MarketMakingAction // 点击 APY 标题

    /**
     * The fee refund rate arrives as text, not a number.
     */
    data class OnPoolTitleClick(val feeRefundRate: String) : MarketMakingAction // 点击池标题

    data object OnTotalLiquidityLabelClick : MarketMakingAction // 点击总流动性标题

    data object OnBackClick : MarketMakingAction // 点击返回

    data object OnAddClick : MarketMakingAction // 点击加池子

    data object OnRemoveClick : MarketMakingAction // 点击减池子

    data object OnMyLiquidityIconClick : MarketMakingAction // 点击 MyLiquidity 图标

    data object OnHelpClick : MarketMakingAction // 点击提示按钮

    data object OnRecordsClick : MarketMakingAction // 点击流水图标

    data object OnApyChartClick : MarketMakingAction // 点击 APY 图表按钮

}
