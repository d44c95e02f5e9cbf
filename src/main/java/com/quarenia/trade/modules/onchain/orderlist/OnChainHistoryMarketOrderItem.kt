/*
 * Holds the display fields of a history market order, copied one by one from
 * OnChainHistoryMarketOrderData.
 */
package com.quarenia.trade.modules.onchain.orderlist

import com.quarenia.trade.model.onchain.OnChainHistoryMarketOrderData

/**
 * As a data class, equality compares all ten fields, so two items with the same id differ if any
 * other field changes.
 */
internal data class OnChainHistoryMarketOrderItem(
    val id: Long,
    val tokenLogo: String,
    val tokenSymbol: String,
    val moneyAsset: String,
    val chain: String,
    val createdAt: Long,
    val moneyAmount: String,
    val tokenAmount: String,
    val status: String,
    val side: String,
) {
    companion object {
        /**
         * Copies each field by name with no conversion.
         */
        fun fromData(data: OnChainHistoryMarketOrderData) = OnChainHistoryMarketOrderItem(
            id = data.id,
            tokenLogo = data.tokenLogo,
            tokenSymbol = data.tokenSymbol,
            moneyAsset = data.moneyAsset,
            chain = data.chain,
            createdAt = data.createdAt,
            moneyAmount = data.moneyAmount,
            tokenAmount = data.tokenAmount,
            status = data.status,
            side = data.side,
        )
    }
}
