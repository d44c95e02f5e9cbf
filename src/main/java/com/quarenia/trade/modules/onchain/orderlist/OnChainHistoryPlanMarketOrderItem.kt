/*
 * Holds one on-chain history plan market order as a flat item, built from
 * OnChainHistoryPlanMarketOrderData by a companion factory that copies each field across
 * unchanged.
 */
package com.quarenia.trade.modules.onchain.orderlist

import com.quarenia.trade.model.onchain.OnChainHistoryPlanMarketOrderData

/**
 * Operator and the trigger fields are var, so they can be reassigned after construction;
 * effectiveAt and the trigger price and market-cap values may be null.
 */
data class OnChainHistoryPlanMarketOrderItem(
    val id: Long,
    val tokenLogo: String,
    val tokenSymbol: String,
    val moneyAsset: String,
    val chain: String,
    val effectiveAt: Long?,
    val moneyAmount: String,
    val tokenAmount: String,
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
        fun fromOrderData(data: OnChainHistoryPlanMarketOrderData): OnChainHistoryPlanMarketOrderItem {
            // Arguments are positional, so their order must match the constructor's parameters;
            // the source field effectedAt fills effectiveAt.
            return OnChainHistoryPlanMarketOrderItem(
                data.id,
                data.tokenLogo,
                data.tokenSymbol,
                data.moneyAsset,
                data.chain,
                data.effectedAt,
                data.moneyAmount,
                data.tokenAmount,
                data.status,
                data.side,
                data.operator,
                data.triggerType,
                data.triggerPrice,
                data.triggerPriceUnit,
                data.triggerMarketCap,
                data.triggerMarketCapUnit
            )
        }
    }
}
