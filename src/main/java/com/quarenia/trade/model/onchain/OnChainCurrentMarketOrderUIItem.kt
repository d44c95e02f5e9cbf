/*
 * Pairs a full order record with chosen copies of its fields for display; tokenAmount and
 * explorerAddressUrl are nullable here, unlike in the record.
 */
package com.quarenia.trade.model.onchain

data class OnChainCurrentMarketOrderUIItem(
    val data: OnChainCurrentMarketOrderData,
    val id: Long,
    val side: String,
    val tokenId: Long,
    val tokenSymbol: String,
    val tokenContract: String,
    val tokenAmount: String?,
    val createdAt: Long,
    val moneyAmount: String,
    val moneyAsset: String,
    val explorerAddressUrl: String?,
    val status: String,
)
