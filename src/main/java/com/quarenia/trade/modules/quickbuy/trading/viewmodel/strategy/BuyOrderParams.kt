package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

/**
 * Params required to submit a buy order, depends on flow.
 */
data class BuyOrderParams(
    val quoteId: String,
    val partnerName: String
)
