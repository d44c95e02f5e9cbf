/*
 * Groups the holding and trade-amount series under one result code, which defaults to -1.
 */
package com.quarenia.trade.model.quotation

data class PerpetualHoldingAndTradeAmountData(
    var code: Int = -1,
    var holdingAmountList: List<PerpetualPositionDataItem>? = null,
    var tradeAmountList: List<PerpetualTradeAmountDataItem>? = null
)
