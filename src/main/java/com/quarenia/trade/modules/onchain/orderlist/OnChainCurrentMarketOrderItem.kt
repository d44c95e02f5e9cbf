/*
 * Converts one OnChainCurrentMarketOrderData record into the flat item used by the on-chain order
 * list.
 */
package com.quarenia.trade.modules.onchain.orderlist

import com.quarenia.trade.model.onchain.OnChainCurrentMarketOrderData

internal data class OnChainCurrentMarketOrderItem(
    val id: Long,
    val tokenLogo: String,
    val tokenSymbol: String,
    val moneyAsset: String,
    val chain: String,
    val createdAt: Long,
    val moneyAmount: String,
    val tokenAmount: String,
    val contractAddress: String,
    val status: String,
    val side: String,
) {
    companion object {
        /**
         * Copies every field across unchanged. The only rename is tokenContract, which becomes
         * contractAddress. Nothing is formatted, parsed or validated here, so amounts stay as
         * their source strings.
         */
        fun fromData(item: OnChainCurrentMarketOrderData): OnChainCurrentMarketOrderItem {
            return OnChainCurrentMarketOrderItem(
                id = item.id,
                tokenLogo = item.tokenLogo,
                tokenSymbol = item.tokenSymbol,
                moneyAsset = item.moneyAsset,
                chain = item.chain,
                createdAt = item.createdAt,
                moneyAmount = item.moneyAmount,
                tokenAmount = item.tokenAmount,
                contractAddress = item.tokenContract,
                status = item.status,
                side = item.side
            )
        }
    }
}
