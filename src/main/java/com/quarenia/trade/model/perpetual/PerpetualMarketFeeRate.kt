/*
 * Holds a market's maker and taker fee rates along with maker-maker level, VIP level and
 * special-fee fields, mapped by Gson from snake_case JSON keys.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

/**
 * Because specialValidTime is typed Any, Gson fills it with whatever JSON value arrives, such as a
 * number, string, list or map.
 */
data class PerpetualMarketFeeRate(
    val market: String,

    @SerializedName("maker_fee_rate")
    val makerFeeRate: String,

    @SerializedName("taker_fee_rate")
    val takerFeeRate: String,

    @SerializedName("mm_level")
    val mmLevel: Int,

    @SerializedName("vip_level")
    val vipLevel: Int,

    @SerializedName("show_special_fee")
    val showSpecialFee: Boolean,

    @SerializedName("special_valid_time")
    val specialValidTime: Any,

    @SerializedName("vip_maker_fee")
    val vipMakerFee: String,

    @SerializedName("vip_taker_fee")
    val vipTakerFee: String,
)
