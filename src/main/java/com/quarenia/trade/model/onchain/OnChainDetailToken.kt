/*
 * Holds the Gson-mapped detail of an on-chain token: its base identity, 24h quote, project info,
 * security checks and prompts, plus an optional RWA part. SerializedName ties each camelCase
 * property to its snake_case JSON key, and nullable fields may be absent from the payload. The
 * getters derive RWA status, community presence and two display precisions from this data, and
 * they recompute the value on every read.
 */
package com.quarenia.trade.model.onchain

import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isNotEmpty
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPrecision
import com.google.gson.annotations.SerializedName
import kotlin.math.max

data class OnChainDetailToken(
    @SerializedName("token_id") val tokenId: Long,
    val base: Base,
    val quote: Quote,
    val info: Info,
    val security: Security?,
    @SerializedName("security_msg") val securityMsgs: List<SecurityMsg>?,
    val prompt: Prompt,
    val rwa: OnChainRwa?,
) {

    /**
     * Any non-null rwa counts as RWA, whatever its contents.
     */
    val isRwa: Boolean
        get() = rwa != null

    data class Base(
        val chain: String,
        val contract: String,
        val symbol: String,
        val name: String,
        val decimals: Int,
        val logo: String?,
        @SerializedName("explorer_address_url") val explorerAddressUrl: String,
        @SerializedName("is_support_swap") val isSupportSwap: Boolean,
    )

    data class Quote(
        @SerializedName("amount_24h") val amount24h: String?,
        val price: String?,
        @SerializedName("change_24h") val change24h: String?,
        @SerializedName("highest_24h") val highest24h: String?,
        @SerializedName("lowest_24h") val lowest24h: String?,
    )

    data class Info(
        val community: Community?,
        val about: String?,
        @SerializedName("about_is_translation") val aboutIsTranslation: Boolean?,
        @SerializedName("about_source") val aboutSource: String?,
        @SerializedName("top_pool") val topPool: String?,
        @SerializedName("top_pool_name") val topPoolName: String?,
        @SerializedName("top_pool_launch_time") val topPoolLaunchTime: Long?,
        @SerializedName("circulating_supply") val circulatingSupply: String?,
        @SerializedName("total_supply") val totalSupply: String?,
        @SerializedName("holders_count") val holdersCount: String?,
        @SerializedName("top10_percentage") val top10Percentage: String?,
    ) {
        /**
         * Needs a non-null community and at least one of discord, telegram or twitter to pass
         * isNotEmpty. Because community is a val, the smart cast after the null check holds.
         */
        val hasCommunity: Boolean
            get() = community != null && (community.discord.isNotEmpty() || community.telegram.isNotEmpty() || community.twitter.isNotEmpty())

        data class Community(
            val discord: String?,
            val telegram: String?,
            val twitter: String?,
        )
    }

    /**
     * Each flag is nullable, so a key missing from the JSON reads as null rather than false.
     */
    data class Security(
        @SerializedName("is_not_honeypot") val isNotHoneypot: Boolean?,
        @SerializedName("is_reasonable_tax") val isReasonableTax: Boolean?,
        @SerializedName("is_open_source") val isOpenSource: Boolean?,
        @SerializedName("is_lp_locked") val isLpLocked: Boolean?,
        @SerializedName("is_not_owner") val isNotOwner: Boolean?,
        @SerializedName("is_not_mintable") val isNotMintable: Boolean?,
        @SerializedName("is_not_blacklisted") val isNotBlacklisted: Boolean?,
        @SerializedName("is_not_freezable") val isNotFreezable: Boolean?,
        @SerializedName("is_not_mutable") val isNotMutable: Boolean?,
        @SerializedName("is_reasonable_holder") val isReasonableHolder: Boolean?,
    )

    data class SecurityMsg(
        val key: String,
        val value: Boolean?,
        val title : String,
        val content: String,
    )

    /**
     * Gives the decimal precision for the chain-denominated value, which is worked out from the
     * price divided by 10000. usdPrec instead uses the price as it is.
     */
    val chainPrec: Int
        get() = getValuePrec(false)

    val usdPrec: Int
        get() = getValuePrec(true)

    private fun getValuePrec(isUsd: Boolean): Int {
        // With no price, both chainPrec and usdPrec return 0.
        val price = quote.price ?: return 0
        val rate = if (isUsd) price else divide2(price, "10000")
        val truncated = rate.toPrecision(6)
        val truncatedPrec = truncated.countDecimalPlaces()
        val normalPrec = rate.stripTrailingZeros().countDecimalPlaces()
        // Returns the larger of two decimal-place counts: one after toPrecision(6) and one after
        // stripping trailing zeros. The result is therefore never below either count.
        return max(truncatedPrec, normalPrec)
    }

}
