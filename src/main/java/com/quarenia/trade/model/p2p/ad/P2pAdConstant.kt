/*
 * Shared string constants for ad types, the deleted status and stock modes, plus one numeric error
 * code.
 */
package com.quarenia.trade.model.p2p.ad

object P2pAdConstant {
    const val AD_TYPE_BUY = "BUY"
    const val AD_TYPE_SELL = "SELL"

    const val AD_STATUS_DELETED = "DELETED"

    const val STOCK_MODE_LIMITED = "LIMITED"
    const val STOCK_MODE_UNLIMITED = "UNLIMITED"

    const val HTTP_ERROR_CODE_PER_LIMIT = 6010
}
