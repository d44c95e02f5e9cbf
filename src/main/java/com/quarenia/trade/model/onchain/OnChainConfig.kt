/*
 * Holds on-chain switches, optional per-chain flags and daily buy limit strings parsed from JSON;
 * isChainEnable turns a chain code into a yes or no answer.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainConfig(
    @SerializedName("onchain_enable")
    val onchainEnable: Boolean,
    @SerializedName("user_enable")
    val userEnable: Boolean,
    @SerializedName("onchain_eth_enable")
    val onchainEthEnable: Boolean?,
    @SerializedName("onchain_bsc_enable")
    val onchainBscEnable: Boolean?,
    @SerializedName("onchain_sol_enable")
    val onchainSolEnable: Boolean?,
    @SerializedName("onchain_base_enable")
    val onchainBaseEnable: Boolean?,
    @SerializedName("daily_buy_default_limit")
    val dailyBuyDefaultLimit: String,
    @SerializedName("daily_buy_limit_asset")
    val dailyBuyLimitAsset: String,
    @SerializedName("daily_buy_max_limit")
    val dailyBuyMaxLimit: String
) {

    /**
     * Unknown or null chains yield true, and a known chain whose flag is null also yields true
     * through the elvis; only an explicit false, e.g. BSC with onchainBscEnable false, returns
     * false.
     */
    fun isChainEnable(chain: String?): Boolean {
        return when (chain) {
            "ETH" -> onchainEthEnable
            "BSC" -> onchainBscEnable
            "SOL" -> onchainSolEnable
            "BASE" -> onchainBaseEnable
            else -> true
        } ?: true
    }

}
