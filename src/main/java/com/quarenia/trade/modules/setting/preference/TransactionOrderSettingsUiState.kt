/*
 * Holds the on/off state of each spot, perpetual, grid and auto-invest order setting, all off by
 * default, and derives whether every one of them is on.
 */
package com.quarenia.trade.modules.setting.preference

data class TransactionOrderSettingsUiState(
    val spotLimitOrder: Boolean = false,
    val spotPlanOrder: Boolean = false,
    val perpetualLimitOrder: Boolean = false,
    val perpetualPlanOrder: Boolean = false,
    val perpetualProfitLoss: Boolean = false,
    val spotGridTakeProfit: Boolean = false,
    val spotGridStopLoss: Boolean = false,
    val spotGridExceedPrice: Boolean = false,
    val autoInvestProfitArrive: Boolean = false,
) {
    /**
     * True only when all nine flags are true. A single false flag, such as autoInvestProfitArrive,
     * makes it false, so a default instance gives false.
     */
    val isAllEnabled: Boolean
        get() {
            return spotLimitOrder &&
                    spotPlanOrder &&
                    perpetualLimitOrder &&
                    perpetualPlanOrder &&
                    perpetualProfitLoss &&
                    spotGridTakeProfit &&
                    spotGridStopLoss &&
                    spotGridExceedPrice &&
                    autoInvestProfitArrive
        }
}
