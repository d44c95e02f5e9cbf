/*
 * Holds one current plan market order as a flat row model built from
 * OnChainCurrentPlanMarketOrderData. The id, token, amount, status and side fields are fixed once
 * built. The operator and trigger fields stay mutable, and trigger price and market cap may be
 * null.
 */
package com.quarenia.trade.modules.onchain.orderlist

import com.quarenia.trade.model.onchain.OnChainCurrentPlanMarketOrderData

internal data class OnChainCurrentPlanMarketOrderItem(
    val id: Long,
    val tokenLogo: String,
    val tokenSymbol: String,
    val moneyAsset: String,
    val chain: String,
    val expireAt: Long,
    val moneyAmount: String,
    val tokenAmount: String,
    val contractAddress: String,
    val status: String,
    val side: String,
    var operator: String,
    var triggerType: String,
    var triggerPrice: String?,
    var triggerPriceUnit: String?,
    var triggerMarketCap: String?,
    var triggerMarketCapUnit: String?,
) {

    companion object {
        /**
         * Copies the data field by field and renames two of them: expiredAt becomes expireAt and
         * tokenContract becomes contractAddress. Null trigger values pass through unchanged.
         */
        fun fromData(data: OnChainCurrentPlanMarketOrderData) = OnChainCurrentPlanMarketOrderItem(
            id = data.id,
            tokenLogo = data.tokenLogo,
            tokenSymbol = data.tokenSymbol,
            moneyAsset = data.moneyAsset,
            chain = data.chain,
            expireAt = data.expiredAt,
            moneyAmount = data.moneyAmount,
            tokenAmount = data.tokenAmount,
            contractAddress = data.tokenContract,
            status = data.status,
            side = data.side,
            operator = data.operator,
            triggerType = data.triggerType,
            triggerPrice = data.triggerPrice,
            triggerPriceUnit = data.triggerPriceUnit,
            triggerMarketCap = data.triggerMarketCap,
            triggerMarketCapUnit = data.triggerMarketCapUnit,
        )
    }
}
