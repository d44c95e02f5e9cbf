/*
 * Holds one historical plan order prepared for display, keeping the raw market order data
 * alongside flattened amounts, status, operator and optional trigger price or market cap fields.
 */
package com.quarenia.trade.model.onchain

data class OnChainHistoryPlanOrderUIItem(
    val data: OnChainHistoryPlanMarketOrderData,
    val id: Long,
    val side: String,
    val tokenId: Long,
    val createdAt: Long,
    val moneyAmount: String,
    val moneyAsset: String,
    val tokenSymbol: String,
    val tokenAmount: String,
    val price: String?,
    val status: String,
    val effectiveTime: Long?,
    val operator: String,
    val triggerType: String?,
    val triggerPrice: String?,
    val triggerPriceUnit: String?,
    val triggerMarketCap: String?,
    val triggerMarketCapUnit: String?,
) {
    fun isOrderSuccess(): Boolean {
        // Only the exact string FINISHED counts as success; any other status, including a
        // different casing, returns false.
        return status == "FINISHED"
    }
}
