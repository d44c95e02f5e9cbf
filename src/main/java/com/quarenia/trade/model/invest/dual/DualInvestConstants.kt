/*
 * Shared dual-investment constants: two direction strings, four integer settlement-outcome codes
 * and a polling period.
 */
package com.quarenia.trade.model.invest.dual

object DualInvestConstants {

    const val DI_TYPE_UP_SELL = "UP"  // 高卖
    const val DI_TYPE_DOWN_BUY = "DOWN"  // 低买

    // 到期类型
    const val SETTLE_TYPE_UP_SELL_GE_LINK_PRICE = 0   // 高卖>=挂钩价格
    const val SETTLE_TYPE_UP_SELL_LT_LINK_PRICE = 1   // 高卖<挂钩价格
    const val SETTLE_TYPE_DOWN_BUY_LE_LINK_PRICE = 2  // 低买<=挂钩价格
    const val SETTLE_TYPE_DOWN_BUY_GT_LINK_PRICE = 3  // 低买>挂钩价格

    /**
     * 30000 milliseconds, which is a 30-second polling period.
     */
    const val POLLING_INTERVAL_MS = 30000L

}
