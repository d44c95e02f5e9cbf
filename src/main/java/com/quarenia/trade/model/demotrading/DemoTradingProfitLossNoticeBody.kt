/*
 * Holds one mutable boolean that Gson serializes under the key app_perpetual_profit_loss_notice.
 */
package com.quarenia.trade.model.demotrading

import com.google.gson.annotations.SerializedName

data class DemoTradingProfitLossNoticeBody(
    @SerializedName("app_perpetual_profit_loss_notice")
    var appPerpetualProfitLossNotice: Boolean,
)
