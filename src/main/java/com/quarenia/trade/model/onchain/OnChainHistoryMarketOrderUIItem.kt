/*
 * A list row that keeps the full order record alongside copied display fields. Here price is
 * nullable.
 */
package com.quarenia.trade.model.onchain

data class OnChainHistoryMarketOrderUIItem(
    val data: OnChainHistoryMarketOrderData,
    val id: Long,
    val side: String,
    val tokenId: Long,
    val createdAt: Long,
    val moneyAmount: String,
    val moneyAsset: String,
    val tokenSymbol: String,
    val tokenAmount: String,
    val price: String?,
    val status: String
) {
    /**
     * A match only on exactly "FINISHED", case-sensitive.
     */
    fun isOrderSuccess() = status == "FINISHED"
}
