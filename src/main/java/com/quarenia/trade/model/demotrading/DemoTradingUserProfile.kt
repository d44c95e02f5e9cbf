/*
 * Holds a demo-trading user's settings as Gson reads them from or writes them to JSON, with each
 * property bound to a snake_case key through @SerializedName. Serializable lets an instance pass
 * through Java object serialization.
 */
package com.quarenia.trade.model.demotrading

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is var, so settings can be changed in place on an instance. settleSwitch is an
 * Int rather than a Boolean, so its values are not limited to two.
 */
data class DemoTradingUserProfile (

    /**
     * 订单确认
     */
    @SerializedName("order_confirmation")
    var orderConfirmation: Boolean,

    /**
     * 定价基准
     */
    @SerializedName("pricing_basis")
    var pricingBasis: String,

    @SerializedName("settle_switch")
    var settleSwitch: Int,

    /**
     * 限价委托下单
     */
    @SerializedName("app_perpetual_limit_order_notice")
    var appPerpetualLimitOrderNotice: Boolean,

    /**
     * 止盈止损委托下单
     */
    @SerializedName("app_perpetual_stop_order_notice")
    var appPerpetualStopOrderNotice: Boolean,

    /**
     * 收益与穿仓
     */
    @SerializedName("app_perpetual_profit_loss_notice")
    var appPerpetualProfitLossNotice: Boolean

) : Serializable
