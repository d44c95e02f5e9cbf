/*
 * Gson model for an on-chain order quote: available amount, exchanger id, expected and minimum
 * receive amounts, fees and daily buy limit, all kept as strings.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

/**
 * Only expectReceiveAmount, minReceiveAmount and fee are nullable, so check them before use.
 */
data class OnChainOrderQuoteData(
    @SerializedName("available")
    var available: String,
    @SerializedName("exchanger_id")
    var exchangerId: String,
    @SerializedName("expect_receive_amount")
    var expectReceiveAmount: String?,
    @SerializedName("min_receive_amount")
    var minReceiveAmount: String?,
    @SerializedName("fee")
    var fee: String?,
    @SerializedName("gas_fee")
    var gasFee: String = "",
    @SerializedName("fee_ratio")
    var feeRatio: String,
    @SerializedName("daily_limit_buy_amount")
    var dailyLimitBuyAmount: String,
    @SerializedName("daily_limit_buy_asset")
    var dailyLimitBuyAsset: String,
)
