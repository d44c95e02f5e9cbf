/*
 * Request body for an on-chain market order, serialized by Gson under the snake_case keys given in
 * each SerializedName annotation.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

/**
 * Every field, including IDs, amounts and slippage limit, is a string.
 */
data class OnChainMarketOrderBody(
    @SerializedName("side")
    val side: String,
    @SerializedName("token_id")
    val tokenId: String,
    @SerializedName("chain")
    val chain: String,
    @SerializedName("exchanger_id")
    val exchangerId: String,
    @SerializedName("money_asset")
    val moneyAsset: String,
    @SerializedName("from_amount")
    val fromAmount: String,
    @SerializedName("want_amount")
    val wantAmount: String,
    @SerializedName("slippage_limit")
    val slippageLimit: String,
)
