/*
 * Holds the detail record of one trading token, read from JSON by Gson. Snake_case JSON keys map
 * onto camelCase properties through @SerializedName, and properties without the annotation use
 * their own names as keys.
 */
package com.quarenia.trade.model.common

import com.google.gson.annotations.SerializedName

/**
 * Ratios, fee rates, prices, volumes and amounts are kept as strings rather than numbers, while
 * the issue, settlement and trade *At fields are Int values.
 */
data class TradingTokenDetailData(
    val asset: String,
    val description: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("issue_at")
    val issueAt: Int,
    val logo: String,
    @SerializedName("pledge_asset")
    val pledgeAsset: String,
    @SerializedName("pledge_ratio")
    val pledgeRatio: String,
    @SerializedName("redeem_fee_rate")
    val redeemFeeRate: String,
    @SerializedName("settlement_at")
    val settlementAt: Int,
    @SerializedName("settlement_desc")
    val settlementDesc: String,
    @SerializedName("settlement_fee_rate")
    val settlementFeeRate: String,
    @SerializedName("settlement_price")
    val settlementPrice: String,
    val status: String,
    @SerializedName("total_deal_volume")
    val totalDealVolume: String,
    @SerializedName("total_issue_amount")
    val totalIssueAmount: String,
    @SerializedName("total_pledge_amount")
    val totalPledgeAmount: String,
    @SerializedName("trade_at")
    val tradeAt: Int
)
