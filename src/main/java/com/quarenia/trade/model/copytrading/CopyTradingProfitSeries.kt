/*
 * One time-stamped point of profit figures, each amount held as a string.
 */
package com.quarenia.trade.model.copytrading

data class CopyTradingProfitSeries(
    val time: Long,                 // 时间戳
    val traderProfit: String,       // 带单员收益
    val followerProfit: String,     // 跟单者收益
    val totalProfit: String,        // 总收益
)
