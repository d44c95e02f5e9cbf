/*
 * Immutable model that bundles a current plan order's raw data with the flattened values it shows,
 * such as token, trigger settings, spend and timestamps.
 */
package com.quarenia.trade.model.onchain

/**
 * The six nullable strings, tokenAmount, trigger price and market cap and their units, and
 * explorerAddressUrl, may be absent.
 */
data class OnChainCurrentPlanOrderUIItem(
    val data: OnChainCurrentPlanMarketOrderData,
    val id: Long,
    val side: String,
    val tokenId: Long,
    val tokenSymbol: String,
    val tokenContract: String,
    val tokenAmount: String?,
    val createdAt: Long,
    val expiredTime: Long,
    val triggerType: String,
    val operator: String,
    val triggerPrice: String?,
    val triggerPriceUnit: String?,
    val triggerMarketCap: String?,
    val triggerMarketCapUnit: String?,
    val moneyAmount: String,
    val moneyAsset: String,
    val explorerAddressUrl: String?,
)
