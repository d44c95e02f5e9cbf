/*
 * String codes for margin mode, isolated or cross, and for margin leverage mode; both NONE
 * constants have the same value, so a bare NONE can't tell the two groups apart.
 */
package com.quarenia.trade.model.copytrading

object CopyTradingConstant {
    // 仓位模式
    const val MARGIN_TYPE_NONE = "NONE"
    const val MARGIN_TYPE_ISOLATED = "ISOLATED"
    const val MARGIN_TYPE_CROSS = "CROSS"
    // marginType ISOLATED 表示逐仓 CROSS表示全仓

    // 仓位杠杆模式
    const val MARGIN_LEVERAGE_TYPE_NONE = "NONE"
    const val MARGIN_LEVERAGE_TYPE_SELF = "SELF"

}
