/*
 * Holds one mutable boolean that Gson serializes under the key app_perpetual_limit_order_notice.
 */
package com.quarenia.trade.model.demotrading

import com.google.gson.annotations.SerializedName

data class DemoTradingLimitOrderNoticeBody(
    @SerializedName("app_perpetual_limit_order_notice")
    var appPerpetualLimitOrderNotice: Boolean,
)
