/*
 * Request body holding one margin payment amount as a string.
 */
package com.quarenia.trade.model.p2p.merchant

data class P2pMerchantPaymentMarginBody(
    val amount: String
)
