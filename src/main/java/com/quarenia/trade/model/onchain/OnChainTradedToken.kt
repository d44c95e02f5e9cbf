/*
 * Gson model of a traded token and its chain, mapping prefixed JSON keys such as token_symbol onto
 * shorter property names.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

/**
 * Only logo is nullable, and every property is read-only.
 */
data class OnChainTradedToken(
    @SerializedName("token_id")
    val id: Long,
    @SerializedName("token_symbol")
    val symbol: String,
    @SerializedName("token_name")
    val name: String,
    @SerializedName("token_contract")
    val contract: String,
    @SerializedName("token_logo")
    val logo: String?,
    @SerializedName("chain")
    val chain: String,
    @SerializedName("chain_full_name")
    val chainFullName: String
)
