/*
 * Holds one mutable boolean that Gson serializes under the key app_perpetual_stop_order_notice.
 */
package com.quarenia.trade.model.demotrading

import com.google.gson.annotations.SerializedName

data class DemoTradingStopOrderNoticeBody(
    @SerializedName("app_perpetual_stop_order_notice")
    var appPerpetualStopOrderNotice: Boolean,
)
