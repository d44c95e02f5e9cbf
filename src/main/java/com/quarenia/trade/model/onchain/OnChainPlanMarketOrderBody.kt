/*
 * Request body for a planned market order, where Gson writes each property under its snake_case
 * key, such as token_id.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

/**
 * Every field, amounts and trigger values included, is a non-null string, so the caller formats
 * numbers before building the body.
 */
data class OnChainPlanMarketOrderBody(
    @SerializedName("side")
    val side: String,
    @SerializedName("token_id")
    val tokenId: String,
    @SerializedName("chain")
    val chain: String,
    @SerializedName("money_asset")
    val moneyAsset: String,
    @SerializedName("from_amount")
    val fromAmount: String,
    @SerializedName("want_amount")
    val wantAmount: String,
    @SerializedName("slippage_limit")
    val slippageLimit: String,
    @SerializedName("trigger_type")
    val triggerType: String,
    @SerializedName("trigger_amount")
    val triggerAmount: String,
    @SerializedName("trigger_unit")
    val triggerUnit: String,
    @SerializedName("operator")
    val operator: String,
)
