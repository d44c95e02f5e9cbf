/*
 * Models one on-chain token as parsed from JSON, with supply, price and volume kept as strings.
 * Market value and prompt validity are recomputed on every read and never stored.
 */
package com.quarenia.trade.model.onchain

import com.quarenia.uicommon.extension.multiply3
import com.google.gson.annotations.SerializedName

data class OnChainToken(
    @SerializedName("token_id")
    val tokenId: Long,
    val chain: String,
    val contract: String,
    val symbol: String,
    val name: String,
    val decimals: Int,
    @SerializedName("total_supply")
    val totalSupply: String?,
    val logo: String?,
    @SerializedName("holders_count")
    val holdersCount: Long?,
    @SerializedName("amount_24h")
    val amount24h: String?,
    val price: String?,
    @SerializedName("change_24h")
    val change24h: String?,
    val prompt: Prompt?,
    val rwa: OnChainRwa?,
    @SerializedName("is_top")
    val isTop: Boolean = false,
) {
    /**
     * Null when price or total supply is missing; otherwise multiply3 of supply and price.
     */
    val marketValue: String?
        get() = if (price != null && totalSupply != null) {
            multiply3(totalSupply, price)
        } else {
            null
        }

    /**
     * False when the prompt or its message is null, or when the message is empty.
     */
    val isPromptValid: Boolean
        get() = prompt?.message?.isNotEmpty() == true
}
