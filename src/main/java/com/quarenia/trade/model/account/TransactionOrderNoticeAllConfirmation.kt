/*
 * Maps nine Gson-serialized boolean notice switches covering spot limit and stop orders, perpetual
 * limit, stop and profit/loss orders, spot grid take-profit, stop-loss and price-exceed alerts,
 * and auto-invest profit arrival.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * Gson's reflective mapping does not reject a key missing from the JSON; the primitive field then
 * keeps the JVM default of false.
 */
data class TransactionOrderNoticeAllConfirmation(
    @SerializedName("app_spot_limit_order_notice")
    val spotLimitOrderNotice: Boolean,
    @SerializedName("app_spot_stop_order_notice")
    val spotStopOrderNotice: Boolean,
    @SerializedName("app_perpetual_limit_order_notice")
    val perpetualLimitOrderNotice: Boolean,
    @SerializedName("app_perpetual_stop_order_notice")
    val perpetualStopOrderNotice: Boolean,
    @SerializedName("app_perpetual_profit_loss_notice")
    val perpetualProfitLossNotice: Boolean,
    @SerializedName("app_spot_grid_take_profit_notice")
    val spotGridTakeProfitNotice: Boolean,
    @SerializedName("app_spot_grid_stop_loss_notice")
    val spotGridStopLossNotice: Boolean,
    @SerializedName("app_spot_grid_exceed_price_notice")
    val spotGridExceedPriceNotice: Boolean,
    @SerializedName("app_auto_invest_profit_arrive_notice")
    val autoInvestProfitArriveNotice: Boolean,
)
